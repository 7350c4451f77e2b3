/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): the
 * name of one platform.
 */
package cn.sharesdk.sina.weibo;

/**
 * This stub only holds a name and cannot be made, unlike the share SDK, where SinaWeibo extends
 * Platform.
 */
public final class SinaWeibo {
  public static final String NAME = "SinaWeibo";

  private SinaWeibo() {
  }
}
