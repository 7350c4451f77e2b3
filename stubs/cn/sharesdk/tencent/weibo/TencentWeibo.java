/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): the
 * name of one platform.
 */
package cn.sharesdk.tencent.weibo;

/**
 * This stub only holds a name and cannot be made, unlike the share SDK, where TencentWeibo extends
 * Platform.
 */
public final class TencentWeibo {
  public static final String NAME = "TencentWeibo";

  private TencentWeibo() {
  }
}
