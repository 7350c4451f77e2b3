/*
 * Stand-in for the maker's push service (com.wjt.lib, no registry serves it): it logs the
 * do-not-disturb setting and connects to nothing.
 */
package com.wjt.lib.service;

import android.content.Context;
import android.util.Log;

public final class PushManager {
  private static final PushManager instance = new PushManager();

  public static PushManager getInstance() {
    return instance;
  }

  public void init(Context context, String notDisturb) {
    Log.i("PushManager", "init " + context.getPackageName() + ", not disturb: " + notDisturb);
  }
}
