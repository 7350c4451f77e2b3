/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): the
 * name of one platform.
 */
package cn.sharesdk.tencent.qzone;

/**
 * This stub only holds a name and cannot be made, unlike the share SDK, where QZone extends
 * Platform.
 */
public final class QZone {
  public static final String NAME = "QZone";

  private QZone() {
  }
}
