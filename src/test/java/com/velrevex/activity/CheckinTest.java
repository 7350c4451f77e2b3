/*
 * Robolectric tests of the checkin screen, SigninActivity. They check that a logged-in checkin
 * succeeds only once per day and that its award later appears in the gift balance. They check that
 * failures appear as alerts, and that the reminder time and switch schedule or cancel an
 * AlarmManager alarm, which AlarmReceiver turns into a notification. They also check that the link
 * views open their screens.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.velrevex.R;
import com.velrevex.receiver.AlarmReceiver;
import com.velrevex.util.AppPreferences;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.LibConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CheckinTest extends AppTestBase {

  private final Application app = RuntimeEnvironment.getApplication();
  private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

  @Test
  public void checkInOncePerDay() {
    // Checkin needs a signed-in account; without this call the test would run logged out, since
    // AppTestBase resets the singletons.
    login("13900000011");
    SigninActivity screen = start(SigninActivity.class, null);
    screen.findViewById(R.id.btn_checkin).performClick();
    // The checkin button is hidden only after a successful checkin, which marks the end of the
    // background request.
    waitFor(() -> screen.checkinButton.getVisibility() == View.GONE);
    // The award saved in the checkin preferences must be positive and must appear in the success
    // text.
    int award = AppPreferences.getCheckinPrefs(app).getInt("cn.wyt.checkin.prev.award", 0);
    assertTrue(award > 0);
    assertEquals(app.getString(R.string.checkin_suc, award), text(screen, R.id.tvCheckin));
    assertEquals(View.VISIBLE, screen.earnMoreView.getVisibility());
    assertTrue(screen.hasCheckedInToday());
    // A successful checkin also schedules the next reminder alarm and saves share text that
    // contains the username.
    assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    String share = AppPreferences.getSettings(app).getString("com.velrevex.share.checkin", null);
    assertTrue(share.contains(AccountInfo.getInstance().username));

    // With the message box cleared, a second press must be refused for today and must put the
    // saved share text back into the box.
    screen.messageInput.setText("");
    screen.checkinButton.performClick();
    waitFor(() -> "您今天已经签到过了, 明天再来吧!".equals(text(screen, R.id.tvCheckin)));
    assertEquals(share, screen.messageInput.getText().toString());

    // Asking for the balance again must report the award as the gift balance.
    screen.getApp().updateBalance();
    waitFor(() -> String.valueOf(award).equals(AccountInfo.getInstance().giftBalance));
  }

  @Test
  public void checkInFailuresAreAlerted() {
    // This test runs logged out, so the credentials are rejected and the screen shows the reason
    // as an alert.
    SigninActivity screen = start(SigninActivity.class, null);
    screen.checkinButton.performClick();
    waitFor(() -> "账号或密码错误, 请重新登录".equals(alert()));
    // With no server URL there is no reply, so the network message appears; the button stays
    // visible because neither attempt succeeded.
    LibConfig.serverUrl = null;
    screen.checkinButton.performClick();
    waitFor(() -> "网络连接失败, 请检查网络后重试!".equals(alert()));
    assertEquals(View.VISIBLE, screen.checkinButton.getVisibility());
  }

  @Test
  public void reminderTimeAndSwitch() {
    SigninActivity screen = start(SigninActivity.class, null);
    // 9:40 is the reminder time shown when none is stored.
    assertEquals("每天 9:40 提醒签到", text(screen, R.id.tvCheckProDate));
    screen.findViewById(R.id.check4).performClick();
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(7, 5);
    picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    // Minutes are not zero-padded, so 7:05 is both shown and stored as 7:5.
    assertEquals("每天 7:5 提醒签到", text(screen, R.id.tvCheckProDate));
    assertEquals("7:5", screen.getPrefs().getString("cn.wyt.checkin.alarm.time", null));
    // The scheduled alarm's pending intent must target AlarmReceiver.
    assertEquals(AlarmReceiver.class.getName(),
        shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

    CheckBox remind = (CheckBox) screen.findViewById(R.id.cbCheckin);
    // Unchecking the switch cancels the alarm, and checking it again schedules a new one.
    remind.setChecked(false);
    assertNull(shadowOf(alarms).getNextScheduledAlarm());
    remind.setChecked(true);
    assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

    // The receiver is called directly with the alarm action, and tapping the posted notification
    // must open SigninActivity.
    new AlarmReceiver().onReceive(app, new Intent(SigninActivity.ALARM_ACTION));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    assertEquals(SigninActivity.class.getName(), open.getComponent().getClassName());
  }

  @Test
  public void linksOpenTheirScreens() {
    SigninActivity screen = start(SigninActivity.class, null);
    int[] ids = { R.id.recom, R.id.share, R.id.fankui };
    Class<?>[] screens = { RecommendActivity.class, ShareActivity.class, FeedbackActivity.class };
    for (int i = 0; i < ids.length; i++) {
      screen.findViewById(ids[i]).performClick();
      // Each click is checked right away, because nextStarted removes the intent it returns.
      assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
    }
    screen.findViewById(R.id.title_left_iv).performClick();
    assertTrue(screen.isFinishing());
  }
}
