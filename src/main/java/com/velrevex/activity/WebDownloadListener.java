/*
 * Download listener for WebViewActivity's page. It does not fetch files itself: each download URL
 * goes to an ACTION_VIEW intent, and the user agent, disposition, type and length are ignored.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebDownloadListener implements DownloadListener {

  final WebViewActivity activity;

  WebDownloadListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
                              String mimetype, long contentLength) {
    // Downloads are left to the system, which opens the link.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
