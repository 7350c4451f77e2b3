/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): the
 * name of one platform.
 */
package cn.sharesdk.tencent.qq;

/**
 * This stub only holds a name and cannot be made, unlike the share SDK, where QQ extends Platform.
 */
public final class QQ {
  public static final String NAME = "QQ";

  private QQ() {
  }
}
