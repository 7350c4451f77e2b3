/*
 * Handles a time picked for the check-in reminder. It shows the time on the sign-in screen and
 * saves it in the activity prefs as an "hour:minute" string. The alarm is rescheduled only when
 * that string differs from the stored one and reminders are enabled.
 */
package com.velrevex.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velrevex.R;

final class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final SigninActivity activity;

  AlarmTimeSetListener(SigninActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    // No zero padding is added, so 7 and 30 give "7:30"; the same string is shown, compared and
    // stored.
    String time = new StringBuilder().append(hourOfDay).append(":")
        .append(minute).toString();
    activity.proDateText.setText(String.format(activity.getString(R.string.checkin_prold),
        time));

    // The label is updated before this check, so re-picking the saved time refreshes the text but
    // skips the pref write and the alarm.
    if (time.equals(activity.getPrefs().getString(
        "cn.wyt.checkin.alarm.time", null))) {
      return;
    }

    activity
        .getPrefs()
        .edit()
        .putString("cn.wyt.checkin.alarm.time", time)
        .commit();

    // The default of true means an install that has never touched the reminder switch still gets
    // the alarm set.
    if (activity.getPrefs().getBoolean("remind_signin", true)) {
      SigninActivity.setAlarm(activity, time, activity.hasCheckedInToday());
    }
  }
}
