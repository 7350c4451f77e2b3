/*
 * WebView client for the web screen. It keeps every navigation inside the same WebView and updates
 * the screen title from the page once loading finishes.
 */
package com.velrevex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends WebViewClient {

  final WebViewActivity activity;

  WebViewClientImpl(WebViewActivity activity){
    this.activity = activity;
  }
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true tells the WebView the app handled the URL, so the load started here is the
    // only one.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    // Called after each finished load, so the title follows the current page.
    WebViewActivity.showPageTitle(activity, view);

  }
}
