/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): a share text from
 * the server.
 */
package com.wjt.extralib.entity;

public class ShareContent {
  private final String text;

  public ShareContent(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
