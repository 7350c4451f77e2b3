/*
 * Chrome client for WebViewActivity that shows or hides the activity's loading text as the WebView
 * reports page progress from 0 to 100.
 */
package com.velrevex.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeClientImpl extends WebChromeClient {

  final WebViewActivity activity;

  WebChromeClientImpl(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The loading text shows until the page is fully loaded.
    activity.loadingText.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
  }
}
