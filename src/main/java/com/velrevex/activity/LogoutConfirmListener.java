/*
 * Handles the logout confirm dialog. Button 0 only reports cancel. Any other button logs the
 * account out, removes the stored password and rcshowSeq prefs, clears the cache, opens the login
 * screen and reports success.
 */
package com.velrevex.activity;

import android.content.SharedPreferences;

import com.wjt.extralib.model.AccountInfo;
import com.velrevex.view.ConfirmDialog;
import com.velrevex.view.DialogClickListener;

/**
 * 注销账户对话框事件处理
 */
final class LogoutConfirmListener implements DialogClickListener {

  final SettingActivity activity;

  LogoutConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(ConfirmDialog dialog, int which) {
    // Every value other than 0 is treated as confirm.
    if (which == 0) {
      activity.reportEvent("cancel");
    } else {
      // The username pref is left in place; only the password key is removed.
      AccountInfo.getInstance().logout();
      SharedPreferences preferences = activity.getPrefs();
      preferences
          .edit()
          .remove("password")
          .commit();

      preferences.edit().remove("rcshowSeq")
          .commit();
      SettingActivity.clearCache();

      // Launched after the cleanup, so the login screen starts with the credentials already
      // removed.
      activity.launch(LoginActivity.class);
      activity.reportEvent("success");
    }
  }

}
