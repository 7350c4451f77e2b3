/*
 * Check-in job run through AsyncJob. runInBackground calls the check-in endpoint with the
 * credentials stored in the activity prefs. onResult then updates the sign-in screen, saves the
 * award and share text, records the check-in date, updates the alarm and reports the result code.
 * Result 0 and result 26 both switch the screen to its checked-in layout; any other code ends in
 * an alert.
 */
package com.velrevex.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.wjt.lib.ApiClient;
import com.wjt.lib.AsyncJob;
import com.velrevex.R;
import com.velrevex.util.AppPreferences;
import com.velrevex.util.CommonUtils;

import org.json.JSONObject;

final class CheckinCallback implements AsyncJob {
  final SigninActivity activity;

  CheckinCallback(SigninActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object runInBackground() {
    SharedPreferences sp = activity.getPrefs();
    String username = sp.getString("username",
        null);
    String token = sp.getString("password", null);

    return ApiClient.request("mobile/Check_In", username, token);
  }

  @Override
  public void onResult(Object result) {
    String errMsg = null;
    // Kept as "404" when the response is null, so a failed request is still reported with a code.
    String succCode = "404";
    activity.dismissProgress();

    JSONObject jsonResult = (JSONObject) result;

    try {
      // Fetched first so that any non-zero result other than 26 is shown to the user as an alert
      // at the end.
      errMsg = CommonUtils.getErrorMessage(jsonResult);

      if (jsonResult != null) {
        succCode = "" + jsonResult.getInt("result");
        if (jsonResult.getInt("result") == 0) {
          int award = jsonResult.getInt("award");

          activity.checkinText.setText(String.format(activity
              .getResources().getString(R.string.checkin_suc), award));

          activity.checkinButton.setVisibility(View.GONE);
          activity.earnMoreView.setVisibility(View.VISIBLE);

          // The award is kept in the check-in prefs under its own key.
          AppPreferences.getCheckinPrefs(activity)
              .edit()
              .putInt("cn.wyt.checkin.prev.award", award)
              .commit();


          // Clearing the message stops the final alert on a successful check-in.
          errMsg = null;

          activity.getPrefs()
              .edit()
              .putString("com.velrevex.share.checkin",
                  jsonResult.getString("shareContent"))
              .commit();
        } else if (jsonResult.getInt("result") == 26) {
          // The server message is shown as screen text rather than as an alert, and the screen
          // switches to the same checked-in layout as result 0.
          activity.checkinText.setText(errMsg);

          // shareContent is optional here, so the input and the stored share text are only
          // replaced when the field is present.
          if (!jsonResult.isNull("shareContent")) {
            activity.messageInput
                .setText(jsonResult.getString("shareContent"));

            activity.getPrefs().edit()
                .putString("com.velrevex.share.checkin", jsonResult.getString("shareContent"))
                .commit();
          }

          activity.checkinButton.setVisibility(View.GONE);
          activity.earnMoreView.setVisibility(View.VISIBLE);

          errMsg = null;
        }

        // Runs for every non-null response, whatever the result code, so the check-in date is
        // saved and the alarm updated even on an error code.
        SigninActivity.saveCheckinDate(activity);
        SigninActivity.updateAlarm(activity, false);
      }
    } catch (Exception e) {
      // A JSON error replaces any server message with this generic one; succCode keeps whatever
      // value it had when the exception was thrown.
      errMsg = "系统繁忙(886), 请稍后再试!";
    }
    activity.reportEvent(succCode);
    if (errMsg != null) {
      activity.showAlert(errMsg);
    }

  }
}
