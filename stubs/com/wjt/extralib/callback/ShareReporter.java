/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): reports a completed
 * share to the server, which awards the first share of a day.
 */
package com.wjt.extralib.callback;

import android.content.ContentValues;

import com.wjt.extralib.entity.ShareResult;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;
import com.wjt.lib.AsyncJob;
import com.wjt.lib.CheckinTask;

import org.json.JSONObject;

public final class ShareReporter {
  private ShareReporter() {
  }

  public static void report(String platform, final ShareCallback callback) {
    final ContentValues values = new ContentValues();
    values.put("platform", platform);
    new CheckinTask(null, new AsyncJob() {
      @Override
      public Object runInBackground() {
        return ApiClient.requestWithValues("mobile/share_report", AccountInfo.getInstance().username,
            AccountInfo.getInstance().userToken, values);
      }

      @Override
      public void onResult(Object result) {
        JSONObject json = (JSONObject) result;
        if (json != null && json.optInt("result", -1) == 0) {
          callback.onShareResult(new ShareResult(json.optInt("award") > 0));
        }
        callback.onFinish();
      }
    }).request();
  }
}
