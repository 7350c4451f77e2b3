/*
 * Tests how the app starts. The application starts its service and sets the server address. The
 * splash screen animates dots, installs a shortcut, and after two seconds opens the guide, main or
 * register screen depending on the stored account and subscriber id; back on the splash cancels
 * that. The guide and register screens lead on, and each main tab opens its screen. Time moves
 * only as far as each test idles the main looper.
 */
package com.velrevex.activity;

import com.velrevex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrevex.service.WytService;
import com.velrevex.util.AppPreferences;
import com.wjt.extralib.user.UserInfo;
import com.wjt.lib.LibConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class StartFlowTest extends AppTestBase {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Sets the subscriber id the app will read, runs the splash through its two-second delay and
   * returns the short class name of the screen it started.
   */
  private String splashLeadsTo(String subscriber) {
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(subscriber);
    start(SplashActivity.class, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return waitForStarted().getComponent().getShortClassName();
  }

  @Test
  public void appStartsAndFirstSplashOpensGuide() {
    assertTrue(app instanceof WytApplication);
    assertEquals("http://localhost:8080/", LibConfig.serverUrl);
    assertEquals(WytService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

    SplashActivity splash = start(SplashActivity.class, null);
    assertEquals(".", text(splash, R.id.tv_dot));
    // After 500 ms one dot has been added.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("..", text(splash, R.id.tv_dot));
    assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
    assertFalse(AppPreferences.getSettings(app).getBoolean("first_login", true));
    // The other 1500 ms complete the two seconds after which the splash leaves.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertEquals(GuidesActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void splashLeftWithBackOpensNothing() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    splash.get().onBackPressed();
    // The splash is destroyed before its delay runs out, so nothing may start once the clock
    // passes that point.
    splash.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNull(nextStarted());
  }

  @Test
  public void laterSplashLogsInWithStoredAccount() {
    login("13900000001");
    String password = AppPreferences.getSettings(app).getString("password", null);
    // The stored imsi 460001 matches the subscriber id given to the splash below, which with the
    // right password leads to the main screen; this one editor is reused to change the password.
    SharedPreferences.Editor prefs = AppPreferences.getSettings(app).edit().putBoolean("first_login", false).putString("imsi", "460001");
    prefs.commit();
    logOut();
    assertEquals(".activity.MainTabActivity", splashLeadsTo("460001"));
    assertTrue(UserInfo.getInstance().loggedIn);

    // A wrong or missing password sends the user to register instead.
    prefs.putString("password", "wrong").commit();
    assertEquals(".activity.RegisterActivity", splashLeadsTo("460001"));
    prefs.remove("password").commit();
    assertEquals(".activity.RegisterActivity", splashLeadsTo("460001"));
    prefs.putString("password", password).commit();
    // With the right password but another subscriber id the splash opens the guide, and with no
    // server it opens register.
    assertEquals(".activity.GuidesActivity", splashLeadsTo("460002"));
    LibConfig.serverUrl = null;
    assertEquals(".activity.RegisterActivity", splashLeadsTo("460002"));
  }

  @Test
  public void guideLeadsToRegisterOrMain() {
    GuidesActivity guide = start(GuidesActivity.class, null);
    guide.findViewById(R.id.btn_start).performClick();
    assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    // When logged in, the same button opens the main screen instead of register.
    UserInfo.getInstance().loggedIn = true;
    start(GuidesActivity.class, null).findViewById(R.id.btn_start).performClick();
    assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void registerByCodeWithCountdownAndServerMessages() throws Exception {
    RegisterActivity screen = start(RegisterActivity.class, null);
    Button getCode = (Button) screen.findViewById(R.id.btn_get_code);
    getCode.performClick();
    waitFor(() -> "请输入手机号码".equals(toast()));

    ((TextView) screen.findViewById(R.id.et_phone)).setText("13900000002");
    getCode.performClick();
    waitFor(() -> app.getString(R.string.rebind_toast_code_send).equals(toast()));
    assertFalse(getCode.isEnabled());
    assertEquals("60秒", getCode.getText().toString());
    waitFor(() -> "59秒".equals(getCode.getText().toString()));

    ((TextView) screen.findViewById(R.id.et_code)).setText("x");
    // Tapping the agreement text toggles the checkbox, here unchecking it, so registering shows a
    // dialog that the positive button closes.
    screen.findViewById(R.id.tv_agreement).performClick();
    assertFalse(((CheckBox) screen.findViewById(R.id.cb_agreement)).isChecked());
    screen.findViewById(R.id.btn_register).performClick();
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
    waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());

    screen.findViewById(R.id.tv_agreement).performClick();
    // With the agreement checked again, the code x goes to the server, which rejects it.
    screen.findViewById(R.id.btn_register).performClick();
    waitFor(() -> "验证码错误, 请重新输入".equals(toast()));
    // Setting countdown to 1 lets the button come back without waiting out the full 60.
    screen.countdown = 1;
    waitFor(() -> getCode.isEnabled());
    assertEquals("获取验证码", getCode.getText().toString());

    login("13900000002");
    assertEquals("13900000002", AppPreferences.getSettings(app).getString("phone", null));
  }

  @Test
  public void mainScreenOpensEachJob() {
    MainTabActivity main = start(MainTabActivity.class, null);
    // ids and screens are parallel arrays, so each tab must open the screen at the same index.
    int[] ids = { R.id.tab_signin, R.id.tab_member, R.id.tab_setting, R.id.tab_wall };
    Class<?>[] screens = { SigninActivity.class, VipActivity.class, SettingActivity.class, WallActivity.class };
    for (int i = 0; i < ids.length; i++) {
      main.findViewById(ids[i]).performClick();
      assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
    }
  }
}
