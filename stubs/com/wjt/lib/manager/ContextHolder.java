/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): keeps the application
 * context for the library's managers.
 */
package com.wjt.lib.manager;

import android.content.Context;

public final class ContextHolder {
  private static Context context;

  private ContextHolder() {
  }

  public static void init(Context context) {
    ContextHolder.context = context.getApplicationContext();
  }

  public static Context get() {
    return context;
  }
}
