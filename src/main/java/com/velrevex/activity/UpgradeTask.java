/*
 * AsyncTask that asks the server whether an upgrade exists for this package. On result 0 it shows
 * the upgrade dialog with code, URL, description and whether the upgrade is mandatory. Otherwise
 * it shows an error alert. In every case it reports the result code.
 */
package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;
import com.velrevex.util.CommonUtils;

import org.json.JSONObject;

final class UpgradeTask extends AsyncTask<Object, Object, Object> {
  final SettingActivity activity;

  UpgradeTask(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Object doInBackground(Object... args) {
    ContentValues values = new ContentValues();
    values.put("packageName", activity.getPackageName());

    return ApiClient.requestWithValues("mobile/upgrade",
        AccountInfo.getInstance().username, AccountInfo.getInstance().userToken, values);
  }

  @Override
  protected void onPostExecute(Object result) {
    boolean success = false;
    String errMsg = "";
    // Stays 0 when the response is null, so that case is reported as "0" while the alert still
    // shows.
    int succCode = 0;

    activity.dismissProgress();

    JSONObject jsonObject = (JSONObject) result;

    try {
      // Read before the checks so that a non-zero result can show the server's message.
      errMsg = CommonUtils.getErrorMessage(jsonObject);

      if (jsonObject != null) {
        succCode = jsonObject.getInt("result");
        if (succCode == 0) {
          int updateCode = jsonObject.getInt("upgradeCode");

          String description = jsonObject
              .getString("description");
          String downUrl = jsonObject.getString("downUrl");
          // Mandatory only for the exact string "y"; any other value means optional.
          boolean must = jsonObject.getString("must")
              .equals("y");
          success = true;
          CommonUtils.showUpgradeDialog(updateCode, downUrl, description, activity, must);
        }
      }
    } catch (Exception e) {
      // A missing field after result 0 ends here, and success stays false.
      errMsg = "系统繁忙(886), 请稍后再试!";
    }
    activity.reportEvent("" + succCode);
    if (!success) {
      activity.showAlert(errMsg);
    }
  }
}
