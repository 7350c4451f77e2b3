/*
 * Result callback for the single-share report. It alerts whether talk time was awarded, refreshes
 * the balance when it was, and closes the share progress dialog when the report finishes.
 */
package com.velrevex.activity;

import com.wjt.extralib.callback.ShareCallback;
import com.wjt.extralib.entity.ShareResult;

final class ShareResultCallback extends ShareCallback {
  final ShareListener owner;

  ShareResultCallback(ShareListener owner) {
    this.owner = owner;
  }

  @Override
  public void onShareResult(ShareResult result) {
    if (result.isAwarded()) {
      owner.activity.showAlert("分享成功, 您获得了10分钟的赠送话费!");
      // Refreshes the account balance so the award shows up.
      owner.activity.getApp().updateBalance();
    } else {
      owner.activity.showAlert("分享成功");
    }
    super.onShareResult(result);
  }

  @Override
  public void onFinish() {
    // This is where the progress dialog left open by ShareListener's completion path is closed.
    owner.activity.dismissProgress();
    super.onFinish();
  }
}
