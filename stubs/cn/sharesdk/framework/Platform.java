/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): a
 * social platform, known by its name.
 */
package cn.sharesdk.framework;

/**
 * This stub is concrete and holds only the name it is given, unlike the share SDK's abstract
 * Platform, which each platform class extends.
 */
public class Platform {
  private final String name;

  public Platform(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
