/*
 * Stand-in for the share SDK (cn.sharesdk, a sign-in and share service that is not rebuilt): the
 * outcome of an authorization or a share.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
  void onComplete(Platform platform, int action, HashMap<String, Object> res);

  void onError(Platform platform, int action, Throwable throwable);

  void onCancel(Platform platform, int action);
}
