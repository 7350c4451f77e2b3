/*
 * Text watcher for the share screen's message box. After each change it shows the number of
 * characters still allowed.
 */
package com.velrevex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 分享文本输入框监听, 用以计算可输入字数
 */
final class ShareTextWatcher implements TextWatcher {
  final ShareActivity activity;

  ShareTextWatcher(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The value is maxLength minus the current length; typing past the limit shows a negative
    // number.
    activity.countText.setText(String.valueOf(activity.maxLength
        - s.length()));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
