/*
 * Tests sharing from the check-in and share screens. A platform must be chosen and authorized
 * before a multi-share can run. An account's first successful share brings the award alert and
 * later shares bring plain success, while an empty text fails. The share screen's text comes from
 * the server and holds the user's name.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.velrevex.R;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.share.ShareHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareTest extends AppTestBase {

  private static final String AWARDED = "分享成功, 您获得了10分钟的赠送话费!";

  @Test
  public void multiShareToAuthorizedPlatforms() {
    login("13900000021");
    SigninActivity screen = start(SigninActivity.class, null);
    LinearLayout sns = (LinearLayout) screen.findViewById(R.id.ll_sns);
    assertEquals(2, sns.getChildCount());
    View sina = sns.getChildAt(0);
    assertEquals(SinaWeibo.NAME, sina.getTag());
    assertEquals(View.GONE, sina.findViewById(R.id.btn_selected).getVisibility());

    screen.messageInput.setText("签到领话费");
    // The counter shows 140 minus the text length, so the five characters typed give 140 - 5 =
    // 135.
    assertEquals("135", text(screen, R.id.tv_count));
    screen.findViewById(R.id.btn_multi_share).performClick();
    assertEquals("请选择分享平台!", toast());

    // Clicking a platform that is not yet authorized authorizes it and then marks it selected.
    sina.performClick();
    waitFor(() -> "授权成功".equals(toast()));
    assertTrue(ShareHelper.isAuthorized(screen, SinaWeibo.NAME));
    assertTrue(sina.findViewById(R.id.btn_selected).isSelected());

    screen.findViewById(R.id.btn_multi_share).performClick();
    waitFor(() -> AWARDED.equals(alert()));
    // Clearing the recorded dialogs keeps the next wait from matching the award alert that is
    // still on record.
    ShadowAlertDialog.reset();
    screen.findViewById(R.id.btn_multi_share).performClick();
    waitFor(() -> "分享成功".equals(alert()));

    screen.messageInput.setText("");
    screen.findViewById(R.id.btn_multi_share).performClick();
    waitFor(() -> "分享失败, 请重试!".equals(alert()));
    // A second click on a selected platform deselects it.
    sina.performClick();
    assertFalse(sina.findViewById(R.id.btn_selected).isSelected());
  }

  @Test
  public void shareScreenSharesServerText() {
    login("13900000022");
    ShareActivity screen = start(ShareActivity.class, null);
    waitFor(() -> text(screen, R.id.et_content).contains(AccountInfo.getInstance().username));
    assertEquals(String.valueOf(140 - text(screen, R.id.et_content).length()), text(screen, R.id.tv_count));
    assertTrue(text(screen, R.id.share_sns_tips).contains("10分钟"));

    // QQ gets the award and Tencent then gets plain success, so the award goes to the account's
    // first share, not to each platform's first share.
    screen.findViewById(R.id.iv_qq).performClick();
    waitFor(() -> AWARDED.equals(alert()));
    ShadowAlertDialog.reset();
    screen.findViewById(R.id.iv_tencent).performClick();
    waitFor(() -> "分享成功".equals(alert()));

    screen.setContentText("");
    screen.findViewById(R.id.iv_sina).performClick();
    waitFor(() -> "分享失败，请重试".equals(alert()));
    screen.findViewById(R.id.title_left_iv).performClick();
    assertTrue(screen.isFinishing());
  }
}
