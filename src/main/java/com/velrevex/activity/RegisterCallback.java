/*
 * Request callback for the register screen. It shows a waiting progress dialog on start, toasts
 * server messages, closes the dialog on finish and shows a toast when a verification code is sent.
 */
package com.velrevex.activity;

import com.wjt.extralib.callback.RequestCallback;
import com.velrevex.R;

final class RegisterCallback extends RequestCallback {
  final RegisterActivity activity;

  RegisterCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    // Progress opened here is closed only in onFinish.
    activity.showProgress("", activity.getString(R.string.progress_msg_waitting), true);
    super.onStart();
  }

  @Override
  public void onMessage(String msg) {
    activity.showToast(msg);
    super.onMessage(msg);
  }

  @Override
  public void onFinish() {
    activity.dismissProgress();
    super.onFinish();
  }

  @Override
  public void onSuccess() {
    // Success and failure add nothing of their own beyond the base class.
    super.onSuccess();
  }

  @Override
  public void onFailure() {
    super.onFailure();
  }

  @Override
  public void onCodeSent() {
    super.onCodeSent();
    // The toast is shown after the base class has handled the event.
    activity.showToast(activity.getString(R.string.rebind_toast_code_send));
  }

}
