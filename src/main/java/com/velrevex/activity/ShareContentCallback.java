/*
 * ShareCallback that copies the text of the received share content into the ShareActivity it was
 * created for, then lets the base class handle the result.
 */
package com.velrevex.activity;

import android.text.TextUtils;

import com.wjt.extralib.callback.ShareCallback;
import com.wjt.extralib.entity.ShareContent;

final class ShareContentCallback extends ShareCallback {
  final ShareActivity activity;

  ShareContentCallback(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShareContent(ShareContent result) {
    // A null or empty text leaves the current content unchanged; the base class is called either
    // way.
    String shareText = result.getText();
    if (!TextUtils.isEmpty(shareText)) {
      // 更新分享内容
      activity.setContentText(shareText);
    }
    super.onShareContent(result);
  }
}
