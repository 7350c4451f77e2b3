/*
 * Background thread that reads the do-not-disturb setting and starts the push manager with it,
 * keeping that work off the main thread.
 */
package com.velrevex.activity;

import com.wjt.lib.service.PushManager;
import com.velrevex.util.CommonUtils;

final class PushInitThread extends Thread {
  final WytApplication application;

  PushInitThread(WytApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    // The setting is read through the static application instance, while the field is what init
    // receives.
    String notDisturb = CommonUtils.getNotDisturb(WytApplication.instance);
    PushManager.getInstance().init(application, notDisturb);
  }
}
