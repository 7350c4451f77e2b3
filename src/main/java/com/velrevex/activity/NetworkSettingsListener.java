/*
 * Dialog handler that reacts to the network-settings prompt. It can finish the calling activity
 * and, on confirm, opens the system wireless settings screen.
 */
package com.velrevex.activity;

import android.content.Intent;

import com.velrevex.view.ConfirmDialog;
import com.velrevex.view.DialogClickListener;

final class NetworkSettingsListener implements DialogClickListener {
  final BaseActivity activity;
  /**
   * When true the activity is finished whichever button was pressed, not only on confirm.
   */
  private final boolean finishOnConfirm;

  NetworkSettingsListener(BaseActivity activity, boolean finishOnConfirm) {
    this.activity = activity;
    this.finishOnConfirm = finishOnConfirm;
  }

  @Override
  public void onClick(ConfirmDialog dialog, int which) {
    if (finishOnConfirm) {
      activity.finish();
    }

    // Button 1 is confirm; the settings screen is started from the activity even when it has just
    // been asked to finish.
    if (which == 1) {
      activity.startActivity(new Intent(
              android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }
  }
}
