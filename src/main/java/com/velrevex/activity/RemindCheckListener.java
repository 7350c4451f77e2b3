package com.velrevex.activity;

import android.widget.CompoundButton;

final class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {
  final SigninActivity activity;

  RemindCheckListener(SigninActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.getPrefs()
        .edit()
        .putBoolean("remind_signin", isChecked)
        .commit();
    // Committed before updateAlarm runs; it gets true when reminders are turned off.
    SigninActivity.updateAlarm(activity, !isChecked);
  }
}
