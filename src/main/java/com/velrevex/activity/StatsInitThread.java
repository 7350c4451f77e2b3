/*
 * Background thread that starts the stats manager with the static application instance, keeping
 * that work off the main thread.
 */
package com.velrevex.activity;

import com.wjt.lib.service.StatsManager;

final class StatsInitThread extends Thread {
  final WytApplication application;

  StatsInitThread(WytApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    // The application field is unused; init is passed the static instance.
    StatsManager.getInstance().init(WytApplication.instance);
  }
}
