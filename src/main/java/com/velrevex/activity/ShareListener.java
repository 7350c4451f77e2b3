/*
 * Share listener for the single-share screen. On completion it reports the platform through
 * ShareReporter with a ShareResultCallback, which later shows the outcome and closes the progress
 * dialog.
 */
package com.velrevex.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.wjt.extralib.callback.ShareCallback;
import com.wjt.extralib.callback.ShareReporter;

import java.util.HashMap;

/**
 * 分享事件监听
 */
final class ShareListener implements PlatformActionListener {

  /**
   * Created once per listener and reused for every completion it receives.
   */
  private ShareCallback shareCallback;
  final ShareActivity activity;

  ShareListener(ShareActivity activity) {
    this.activity = activity;
    this.shareCallback = new ShareResultCallback(this);
  }

  /**
   * Cancel and error close the progress here; on completion it stays open until
   * ShareResultCallback.onFinish.
   */
  @Override
  public void onCancel(Platform platform, int action) {
    activity.dismissProgress();
    activity.showToast("分享取消");
  }

  @Override
  public void onComplete(Platform platform, int action,
                         HashMap<String, Object> res) {

    // Has no completed guard, so each completion reports separately.
    ShareReporter.report(platform.getName(), shareCallback);
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable) {
    activity.dismissProgress();
    activity.showAlert("分享失败，请重试");
  }

}
