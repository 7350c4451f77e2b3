/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it). The server address
 * comes from the system property wyt.server, which points at this machine by default.
 */
package com.wjt.extralib;

import android.content.Context;

public final class ExtraLib {
  public static String serverUrl;

  private ExtraLib() {
  }

  public static void init(Context context, String key) {
    serverUrl = System.getProperty("wyt.server", "http://localhost:8080/mobile/");
  }
}
