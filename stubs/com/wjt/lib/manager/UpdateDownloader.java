/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): downloads a new version
 * into the app's cache folder. State 0 idle, 1 downloading, 2 downloaded.
 */
package com.wjt.lib.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class UpdateDownloader {
  private static final UpdateDownloader instance = new UpdateDownloader();
  private volatile int state;

  public static UpdateDownloader getInstance() {
    return instance;
  }

  public int getState(Context context) {
    return state;
  }

  public void download(Context context, final String url, int size) {
    if (state == 1) {
      return;
    }
    state = 1;
    final File target = new File(context.getCacheDir(), "update.apk");
    new Thread() {
      @Override
      public void run() {
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(target)) {
          in.transferTo(out);
          state = 2;
        } catch (Exception e) {
          Log.e("UpdateDownloader", "download failed: " + e);
          state = 0;
        }
      }
    }.start();
  }
}
