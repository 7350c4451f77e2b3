/*
 * Shows a web page whose url and title come from intent extras, in a WebView with JavaScript and
 * built-in zoom controls enabled. Page events go to WebViewClientImpl and WebChromeClientImpl,
 * which hold this activity, and showPageTitle lets them copy the loaded page's title into the
 * header. The back key first steps back through the WebView's history and leaves only when there
 * is none.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velrevex.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	
	/**
	 * The text shown while loading
	 */
	TextView loadingText;
	
	WebViewClient webViewClient = new WebViewClientImpl(this);

	WebChromeClient chromeClient = new WebChromeClientImpl(this);
	
	/**
	 * A package-private static helper, so the client classes can set the header title without
	 * holding a reference to a BaseActivity method.
	 */
	static void showPageTitle(WebViewActivity activity, WebView view) {
		activity.setTitleText(view.getTitle());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.layout_charts_call);
		setTitleClickListener(this);
		
		// The intent must carry extras; without any, getExtras returns null and this line throws.
		String title = this.getIntent().getExtras().getString("title");

		setTitleText(title);
		
		loadingText = (TextView) findViewById(R.id.tvLoad);
		
		webView = (WebView) findViewById(R.id.webView);  
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(true);
		
		String url = this.getIntent().getExtras().getString("url");
		// The download listener is attached after loading starts, but still from within onCreate.
		webView.loadUrl(url);
		
		webView.setDownloadListener(new WebDownloadListener(
				this));
	}
	
	@Override
	public void onBackPressed() {
		// Each back press undoes one page of history before the activity itself closes.
		if (webView.canGoBack()) {
			webView.goBack();			
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.title_left_iv:
			this.finish();
			break;
		}
	}
	
}
