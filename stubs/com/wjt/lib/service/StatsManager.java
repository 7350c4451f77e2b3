/*
 * Stand-in for the maker's statistics service (com.wjt.lib, no registry serves it): events are
 * written to the log instead of being sent.
 */
package com.wjt.lib.service;

import android.content.Context;
import android.util.Log;

public final class StatsManager {
  private static final StatsManager instance = new StatsManager();

  public static StatsManager getInstance() {
    return instance;
  }

  public void init(Context context) {
    Log.i("StatsManager", "init " + context.getPackageName());
  }

  public void onEvent(Context context, String name, String value) {
    Log.i("StatsManager", "event " + name + ": " + value);
  }
}
