/*
 * Background thread that queries the account endpoint with the stored username and token. It
 * copies balance, phone and validity fields into the shared AccountInfo singleton. It then always
 * posts an update message to the application handler and refreshes recommend info. On failure it
 * counts toward the retry limit on WytApplication and may start another query.
 */
package com.velrevex.activity;

import android.os.Message;
import android.util.Log;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;
import com.velrevex.util.AppPreferences;

import org.json.JSONObject;

final class BalanceUpdateThread extends Thread {
  final WytApplication application;

  BalanceUpdateThread(WytApplication application) {
    this.application = application;
  }

  @Override
  public void run() {

    // Set before any field is read, so a response that lacks one of the later keys throws into the
    // catch but is still counted as a success for the retry counter.
    boolean success = false;
    String username = AccountInfo.getInstance().username;
    String password = AccountInfo.getInstance().userToken;
    try {

      JSONObject jsonObject = ApiClient.request(
          "mobile/search_account", username, password);

      if (jsonObject != null) {
        success = true;
        AccountInfo.getInstance().basicBalance = jsonObject
            .getString("basicbalance");
        AccountInfo.getInstance().balance = jsonObject
            .getString("balance");
        AccountInfo.getInstance().giftBalance = jsonObject
            .getString("giftbalance");
        AccountInfo.getInstance().phone =  jsonObject.getString("phone");
        String validDate = jsonObject
            .getString("valid_date");
        String vipTime = jsonObject
            .getString("vip_validtime");

        AccountInfo.getInstance().validDate = validDate;
        AccountInfo.getInstance().vipValidTime = vipTime;

        AccountInfo.getInstance().displayValidDate = jsonObject.getString("display_vaild_date");
      }

      // Runs even when the request failed, so the decision is made on whatever values AccountInfo
      // already held.
      if (AccountInfo.getInstance().shouldDisableCallDisplay()) {
        AppPreferences.getSettings(application).edit()
            .putBoolean("call_display", false)
            .commit();
      }

    } catch (Exception e) {
      // Any exception, including a JSONException from a missing key, is only logged; control still
      // reaches the notification and retry code below.
      Log.e("Banlance",
          "search account error:" + e.toString());
    }

    // The message carries the action string as its obj, and it is sent whether or not the query
    // worked, so listeners refresh either way.
    Message msg = new Message();
    msg.obj = "cn.wyt.balance.update";
    application.handler.sendMessage(msg);
    application.updateRecommendInfo();

    if (success) {
      // failureCount counts consecutive failures; starting from 0, the tenth failure in a row stops
      // retrying.
      application.failureCount = 0;

    } else {
      // Only the failure path increments the counter; a success resets it.
      application.failureCount++;
      // 失败时最多重试 10 次
      if (application.failureCount < application.maxRetries) {
        Log.w("BoBoApplication", "********* updateBalance retry ********* ");
        // This query is over: the retry must not wait for AppHandler to clear the flag.
        WytApplication.resetBalanceQuery(application);
        application.updateBalance();
      }
    }
  }
}
