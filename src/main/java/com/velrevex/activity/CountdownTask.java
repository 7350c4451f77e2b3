/*
 * TimerTask that lowers the register screen's countdown by one on each tick. It sends message 1 to
 * CountdownHandler so the display is refreshed.
 */
package com.velrevex.activity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
  final RegisterActivity activity;

  CountdownTask(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The field is changed on the Timer thread; only the display update is handed to the handler.
    activity.countdown--;
    activity.countdownHandler.sendEmptyMessage(1);
  }
}
