/*
 * Stand-in for the maker's share library over the share SDK (com.wjt.share and cn.sharesdk; a
 * sign-in and share service that is not rebuilt). Authorization is granted at once and kept in
 * the app's preferences; a share completes on each known platform when its text is between 1 and
 * 140 characters, and fails otherwise. Listeners are answered on the main thread.
 */
package com.wjt.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ShareHelper {
  private static final int ACTION_AUTHORIZE = 1;
  private static final int ACTION_SHARE = 2;
  private static final List<String> platforms =
      Arrays.asList(SinaWeibo.NAME, TencentWeibo.NAME, QQ.NAME, QZone.NAME);
  private static final Handler handler = new Handler(Looper.getMainLooper());

  private ShareHelper() {
  }

  private static SharedPreferences authorizations(Context context) {
    return context.getSharedPreferences("share_authorizations", Context.MODE_PRIVATE);
  }

  public static boolean isAuthorized(Context context, String platform) {
    return authorizations(context).getBoolean(platform, false);
  }

  public static void authorize(Context context, String platform, PlatformActionListener listener) {
    String error = platforms.contains(platform) ? null : "unknown platform " + platform;
    if (error == null) {
      authorizations(context).edit().putBoolean(platform, true).commit();
    }
    answer(platform, ACTION_AUTHORIZE, error, listener);
  }

  public static void share(Context context, String userId, String text, String platform,
      PlatformActionListener listener) {
    share(context, userId, text, Collections.singletonList(platform), listener);
  }

  public static void share(Context context, String userId, String text, List<String> names,
      PlatformActionListener listener) {
    for (String platform : names) {
      String error = !platforms.contains(platform) ? "unknown platform " + platform
          : text.isEmpty() || text.length() > 140 ? "text must be 1 to 140 characters" : null;
      if (error == null) {
        authorizations(context).edit().putBoolean(platform, true).commit();
      }
      answer(platform, ACTION_SHARE, error, listener);
    }
  }

  private static void answer(String name, int action, String error, PlatformActionListener listener) {
    Platform platform = new Platform(name);
    handler.post(() -> {
      if (error == null) {
        listener.onComplete(platform, action, new HashMap<String, Object>());
      } else {
        listener.onError(platform, action, new IllegalArgumentException(error));
      }
    });
  }
}
