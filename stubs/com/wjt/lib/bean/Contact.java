/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): a device contact.
 */
package com.wjt.lib.bean;

public class Contact {
  public byte[] photo;
}
