/*
 * Tests screens built on web and plain views. A help page keeps links inside its WebView and shows
 * loading until progress reaches 100. It takes the page title when done, hands downloads to a view
 * intent, and uses back for history before finishing. The wall shows the stored username, and the
 * downloaded dialog offers wireless settings when there is no network.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrevex.R;
import com.velrevex.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTestBase {

  @Test
  public void webPageStaysInsideAndShowsItsTitle() {
    String page = "file:///data/help.html";
    WebViewActivity screen = start(WebViewActivity.class,
        new Intent().putExtra("title", "帮助").putExtra("url", page));
    assertEquals("帮助", text(screen, R.id.title_text));
    WebView web = (WebView) screen.findViewById(R.id.webView);
    ShadowWebView shadow = shadowOf(web);
    assertEquals(page, shadow.getLastLoadedUrl());

    // Returning true means the screen loads the link itself, so it stays in this WebView, as the
    // last loaded URL shows.
    assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "file:///data/faq.html"));
    assertEquals("file:///data/faq.html", shadow.getLastLoadedUrl());
    // At progress 30 the loading text stays visible, and at 100 it is hidden.
    shadow.getWebChromeClient().onProgressChanged(web, 30);
    assertEquals(View.VISIBLE, screen.loadingText.getVisibility());
    shadow.getWebChromeClient().onProgressChanged(web, 100);
    assertEquals(View.GONE, screen.loadingText.getVisibility());
    shadow.getWebViewClient().onPageFinished(web, "file:///data/faq.html");
    assertEquals(web.getTitle(), text(screen, R.id.title_text));

    // A download opens an ACTION_VIEW intent for its URL rather than downloading in place.
    shadow.getDownloadListener().onDownloadStart("http://localhost/app.apk", "", "", "", 1);
    Intent view = nextStarted();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://localhost/app.apk", view.getDataString());

    // Back steps through WebView history while there is some, and finishes the screen only once
    // there is none.
    shadow.setCanGoBack(true);
    screen.onBackPressed();
    assertEquals(1, shadow.getGoBackInvocations());
    assertFalse(screen.isFinishing());
    shadow.setCanGoBack(false);
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void wallShowsStoredUsername() {
    AppPreferences.getSettings(RuntimeEnvironment.getApplication()).edit().putString("username", "10086").commit();
    ViewGroup content = (ViewGroup) start(WallActivity.class, null).findViewById(android.R.id.content);
    assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("10086"));
  }

  @Test
  public void noNetworkOffersWirelessSettings() {
    assertEquals("意见反馈", text(start(FeedbackActivity.class, null), R.id.title_text));
    // Nothing has shown a dialog yet, so the alert checked below comes from DialogAct.
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    // A null active network makes the app see no connection.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    DialogAct downloaded = start(DialogAct.class, new Intent("com.velrevex.downloaded"));
    assertEquals("新版本已下载完成", text(downloaded, R.id.tv_text));
    assertEquals("网络连接不可用, 是否进行设置?", alert());
    ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
  }
}
