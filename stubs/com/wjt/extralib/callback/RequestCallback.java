/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the events of a
 * request, for the caller to override.
 */
package com.wjt.extralib.callback;

public abstract class RequestCallback {
  public void onStart() {
  }

  public void onMessage(String msg) {
  }

  public void onFinish() {
  }

  public void onSuccess() {
  }

  public void onFailure() {
  }

  public void onCodeSent() {
  }
}
