/*
 * Share listener for a share sent to several platforms at once. Creating it opens the progress
 * dialog. The first platform to complete reports the share through ShareReporter, whose
 * MultiShareResultCallback later shows the result and closes the dialog. Cancel and error close
 * the dialog directly.
 */
package com.velrevex.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.wjt.extralib.callback.ShareCallback;
import com.wjt.extralib.callback.ShareReporter;

import java.util.HashMap;

final class MultiShareListener implements PlatformActionListener {

  /**
   * Makes sure only the first onComplete triggers a report, however many platforms finish.
   */
  private boolean completed;
  /**
   * Created once per listener, so the single report goes through it.
   */
  private ShareCallback callback;
  final ShareBaseActivity activity;

  public MultiShareListener(ShareBaseActivity activity) {
    this.activity = activity;
    this.completed = false;
    this.callback = new MultiShareResultCallback(this);
    // A side effect of construction: the progress dialog is open before the share call starts.
    activity.showProgress("", "分享中...", true);
  }

  @Override
  public void onCancel(Platform platform, int action) {
    activity.dismissProgress();
    activity.showToast("分享取消");
  }

  @Override
  public void onComplete(Platform platform, int action,
                         HashMap<String, Object> res) {
    // Later platforms that finish are ignored, so at most one award check runs per multi-share.
    if (!completed) {
      ShareReporter.report(platform.getName(), callback);
    }
    completed = true;
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable) {
    activity.dismissProgress();
    activity.showAlert("分享失败, 请重试!");
  }
}
