/*
 * AsyncTask that sends an invite notice for a single invitee to the server, using the account
 * credentials. On the UI thread it closes the progress dialog. On result 0 it confirms the invite
 * count and calls onInviteSent; otherwise it reports "faild" and shows an error alert.
 */
package com.velrevex.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;
import com.velrevex.util.CommonUtils;

import org.json.JSONObject;

final class InviteFriendTask extends AsyncTask<Object, Object, Object> {
  final RecommendActivity activity;
  private final String invitee;

  InviteFriendTask(RecommendActivity activity, String invitee) {
    this.activity = activity;
    this.invitee = invitee;
  }

  @Override
  protected Object doInBackground(Object... args) {
    ContentValues values = new ContentValues();
    // The invitee string is sent unchanged as the only extra request value.
    values.put("invitee", invitee);

    return ApiClient.requestWithValues("mobile/Invite_Notice",
        AccountInfo.getInstance().username, AccountInfo.getInstance().userToken, values);
  }

  @Override
  protected void onPostExecute(Object result) {
    activity.dismissProgress();

    JSONObject response = (JSONObject) result;
    boolean success = false;
    // Replaced by the server's message; shown only when success stays false.
    String errMsg = "";

    try {
      errMsg = CommonUtils.getErrorMessage(response);

      if(response!=null){

        int succ = response.getInt("result");

        if(succ==0){
          // The count is read before onInviteSent runs, so the alert shows the value from before
          // this invite was handled.
          activity.showAlert("您已经邀请"+ activity.inviteCount +"个好友!");
          activity.reportEvent(""+response.getInt("result"));
          activity.onInviteSent();
          success = true;
        }
      }
    } catch (Exception e) {
      // A parse error forces the generic message, and success remains false, so the failure path
      // below runs.
      errMsg = "系统繁忙(886), 请稍后再试!";
    }

    if (!success) {
      activity.reportEvent("faild");
      activity.showAlert(errMsg);
    }
  }


}
