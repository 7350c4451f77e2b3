/*
 * AsyncTask that fetches the invite message for the recommend screen. The request runs in the
 * background. onPostExecute then stores the text on the activity and shows it in the invite text
 * view.
 */
package com.velrevex.activity;

import android.os.AsyncTask;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class InviteContentTask extends AsyncTask<Object, Object, Object> {

  final RecommendActivity activity;

  InviteContentTask(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Object doInBackground(Object... args) {
    return fetchInviteContent();
  }

  /**
   * 获取邀请语
   *
   * @return 邀请语, 失败时为 null
   */
  private String fetchInviteContent() {
    // The credentials come from the AccountInfo singleton.
    JSONObject jsonResult = ApiClient.request(
        "mobile/getInviteContent",
        AccountInfo.getInstance().username,
        AccountInfo.getInstance().userToken);

    if (jsonResult != null) {
      try {
        // A non-zero result code and a JSON error both fall through to null.
        if (jsonResult.getInt("result") == 0) {
          return jsonResult.getString("content");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {
    String content = (String) result;
    super.onPostExecute(content);

    // A null result is stored and shown as it is, so a failed fetch overwrites any earlier
    // content.
    activity.inviteContent = content;
    activity.inviteContentText.setText(content);
  }
}
