/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): the settings the app hands
 * to the library.
 */
package com.wjt.lib;

public final class LibConfig {
  public static String channel;
  public static String deviceId;
  public static String serverUrl;

  private LibConfig() {
  }
}
