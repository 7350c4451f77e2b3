/*
 * Main-thread handler that, when a message's obj is an action string, resets the application's
 * balance query and then broadcasts that action; other messages are ignored.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AppHandler extends Handler {
  final WytApplication application;

  AppHandler(WytApplication application) {
    // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
    // message.
    super(Looper.getMainLooper());
    this.application = application;
  }

  @Override
  public void handleMessage(Message msg) {
    // A message carrying an action ends the balance query and broadcasts that action.
    if (msg.obj instanceof String) {
      WytApplication.resetBalanceQuery(application);
      application.sendBroadcast(new Intent((String) msg.obj));
    }
  }
}
