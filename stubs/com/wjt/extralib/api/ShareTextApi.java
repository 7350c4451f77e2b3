/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the share text of
 * each share type, fetched from the server and kept for the next time.
 */
package com.wjt.extralib.api;

import android.content.ContentValues;

import com.wjt.extralib.callback.ShareCallback;
import com.wjt.extralib.entity.ShareContent;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;
import com.wjt.lib.AsyncJob;
import com.wjt.lib.CheckinTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ShareTextApi {
  private static final Map<Integer, String> cache = new HashMap<>();

  private ShareTextApi() {
  }

  public static synchronized String getCachedText(int type) {
    return cache.get(type);
  }

  public static void fetchText(final int type, String lastHits, final RequestCallback callback) {
    final ContentValues values = new ContentValues();
    values.put("type", type);
    values.put("lastHits", lastHits);
    new CheckinTask(null, new AsyncJob() {
      @Override
      public Object runInBackground() {
        return ApiClient.requestWithValues("mobile/share_text", AccountInfo.getInstance().username,
            AccountInfo.getInstance().userToken, values);
      }

      @Override
      public void onResult(Object result) {
        JSONObject json = (JSONObject) result;
        if (json != null && json.optInt("result", -1) == 0) {
          String text = json.optString("content");
          synchronized (ShareTextApi.class) {
            cache.put(type, text);
          }
          ((ShareCallback) callback).onShareContent(new ShareContent(text));
        }
        callback.onFinish();
      }
    }).request();
  }
}
