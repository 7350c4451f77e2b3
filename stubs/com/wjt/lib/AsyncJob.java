/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): a job whose work runs off
 * the main thread and whose result is handed back on it.
 */
package com.wjt.lib;

public interface AsyncJob {
  Object runInBackground();

  void onResult(Object result);
}
