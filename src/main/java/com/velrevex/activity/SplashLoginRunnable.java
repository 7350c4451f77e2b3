/*
 * When run, it calls goNext directly if the stored username or password is missing. Otherwise it
 * starts a CheckinTask with itself as the job. runInBackground makes the mobile/login call, and
 * onResult passes the JSON to the activity's onTimeout, onLogin or onFailure.
 */
package com.velrevex.activity;

import com.wjt.lib.ApiClient;
import com.wjt.lib.AsyncJob;
import com.wjt.lib.CheckinTask;
import com.velrevex.util.CommonUtils;

import org.json.JSONObject;

/**
 * Logs in with the stored credentials off the main thread and hands the outcome to the splash.
 */
final class SplashLoginRunnable implements Runnable, AsyncJob {
  final BaseRLActivity activity;
  private final String username;
  private final String password;
  private final String phone;

  SplashLoginRunnable(BaseRLActivity activity, String username, String password, String phone) {
    this.activity = activity;
    this.username = username;
    this.password = password;
    this.phone = phone;
  }

  @Override
  public void run() {
    if (username == null || password == null) {
      activity.goNext();
    } else {
      new CheckinTask(activity, this).request();
    }
  }

  @Override
  public Object runInBackground() {
    return ApiClient.request("mobile/login", username, password);
  }

  @Override
  public void onResult(Object result) {
    JSONObject json = (JSONObject) result;
    if (json == null) {
      activity.onTimeout("mobile/login");
    } else if (json.optInt("result", -1) == 0) {
      // The server's phone is used when it is present, otherwise the stored one; the stored
      // username and password are passed on unchanged.
      activity.onLogin(username, json.optString("phone", phone), password, json.optString("first"));
    } else {
      activity.onFailure(CommonUtils.getErrorMessage(json));
    }
  }
}
