/*
 * Covers membership and balance. The member screen redraws its badge, button and head image when
 * the VIP date changes and a balance broadcast arrives. A balance query after login fills the
 * shared account and sends both update broadcasts. A query with no server retries until the
 * failure count reaches ten, and background start-up logs the init of stats and push.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velrevex.R;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.extralib.user.UserInfo;
import com.wjt.lib.LibConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MemberTest extends AppTestBase {

  /**
   * Returns the resource id that the head image's drawable was made from, so images are compared
   * by resource.
   */
  private static int head(VipActivity screen) {
    return shadowOf(((ImageView) screen.findViewById(R.id.ivHead)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void memberCentreFollowsMembership() {
    login("13900000051");
    VipActivity screen = start(VipActivity.class, null);
    assertEquals(UserInfo.getInstance().userId, text(screen, R.id.tvNumber));
    assertEquals(View.GONE, screen.findViewById(R.id.ivheadVip).getVisibility());
    assertEquals(screen.getString(R.string.member_btn), text(screen, R.id.btn_vip));
    assertEquals(R.drawable.yu_e_head, head(screen));

    // isValid compares yyyy-MM-dd strings against today, so this date makes the account a member.
    AccountInfo.getInstance().vipValidTime = "2999-01-01";
    screen.sendBroadcast(new Intent("cn.wyt.balance.update"));
    waitFor(() -> screen.findViewById(R.id.ivheadVip).getVisibility() == View.VISIBLE);
    assertEquals(screen.getString(R.string.member_btn2), text(screen, R.id.btn_vip));
    assertEquals(R.drawable.yu_e_head_vip_moren, head(screen));

    screen.findViewById(R.id.btn_vip).performClick();
    Intent recharge = nextStarted();
    assertEquals(MainTabActivity.class.getName(), recharge.getComponent().getClassName());
    assertEquals("RechargeActivity", recharge.getStringExtra("tab"));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void balanceQueryFillsAccountAndRetries() {
    WytApplication app = (WytApplication) RuntimeEnvironment.getApplication();
    login("13900000052");
    waitFor(() -> "0".equals(AccountInfo.getInstance().balance) && !app.isQueryingBalance);
    assertEquals("13900000052", AccountInfo.getInstance().phone);
    // The query also writes call_display as false into the default preferences file, which is
    // named after the package name plus _preferences.
    assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getBoolean("call_display", true));
    assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "cn.wyt.balance.update".equals(i.getAction())));
    assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> RecommendActivity.ACTION_UPDATE.equals(i.getAction())));

    // With no server every query fails, and the wait ends only when failureCount is exactly 10 and
    // no query is running.
    LibConfig.serverUrl = null;
    app.updateBalance();
    waitFor(() -> app.failureCount == 10 && !app.isQueryingBalance);
  }

  @Test
  public void backgroundInitStartsStatsAndPush() {
    WytApplication app = (WytApplication) RuntimeEnvironment.getApplication();
    app.startBackgroundTasks();
    waitFor(() -> ShadowLog.getLogsForTag("StatsManager").stream().anyMatch(l -> l.msg.startsWith("init"))
        && ShadowLog.getLogsForTag("PushManager").stream().anyMatch(l -> l.msg.startsWith("init")));
  }
}
