/*
 * Handler that turns message what 1 into a countdown refresh on the register screen. It processes
 * messages on the looper of the thread that created it.
 */
package com.velrevex.activity;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
  final RegisterActivity activity;

  CountdownHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Any other what value is ignored.
    switch (msg.what){
      case 1:
        activity.showCountdown();
        break;
    }
  }
}
