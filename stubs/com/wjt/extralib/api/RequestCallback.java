/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): called when a
 * request of the library's API ends.
 */
package com.wjt.extralib.api;

public abstract class RequestCallback {
  public void onFinish() {
  }
}
