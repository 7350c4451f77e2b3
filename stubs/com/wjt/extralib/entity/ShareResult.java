/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the server's answer
 * to a share report.
 */
package com.wjt.extralib.entity;

public class ShareResult {
  private final boolean awarded;

  public ShareResult(boolean awarded) {
    this.awarded = awarded;
  }

  public boolean isAwarded() {
    return awarded;
  }
}
