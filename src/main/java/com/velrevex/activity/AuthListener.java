/*
 * Receives the result of a share-platform authorization started from the share screen. Each of the
 * three outcomes closes the progress dialog and shows a toast. Only success also marks the
 * platform item as selected.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.velrevex.R;

import java.util.HashMap;

/**
 * 授权事件监听
 */
final class AuthListener implements PlatformActionListener {
  /**
   * The platform item view that was clicked; success looks up its child buttons.
   */
  private final View view;
  /**
   * Gives access to the share activity whose progress dialog and toasts are used.
   */
  final ShareClickListener parent;

  AuthListener(ShareClickListener parent, View view) {
    this.parent = parent;
    this.view = view;
  }

  @Override
  public void onCancel(Platform platform, int action) {
    parent.activity.dismissProgress();
    parent.activity.showToast("授权取消");
  }

  @Override
  public void onComplete(Platform platform, int action,
                         HashMap<String, Object> res) {
    parent.activity.dismissProgress();
    parent.activity.showToast("授权成功");
    ((ImageView) view.findViewById(R.id.btn_share)).setSelected(true);

    // Shows and selects the selection marker, which is what ShareClickListener checks when it
    // collects platforms to share to.
    View select = view.findViewById(R.id.btn_selected);
    select.setVisibility(View.VISIBLE);
    select.setSelected(true);
  }

  @Override
  public void onError(Platform platform, int action,
                      Throwable throwable) {
    parent.activity.dismissProgress();
    parent.activity.showToast("授权失败");
  }

}
