/*
 * Saves the key-sound switch state to the activity prefs as soon as it changes.
 */
package com.velrevex.activity;

import android.widget.CompoundButton;

final class KeyVoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  KeyVoiceCheckListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // commit writes synchronously on the UI thread, so the new value is stored before the callback
    // returns.
    activity.getPrefs()
        .edit()
        .putBoolean("openKeyVoice", isChecked)
        .commit();
  }
}
