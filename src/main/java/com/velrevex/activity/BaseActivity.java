/*
 * Base class for the app's screens. On creation it checks the active network and offers a settings
 * prompt when none is connected. It also gives subclasses helpers for one progress dialog at a
 * time, toasts and alerts, statistics events, starting screens and reading raw text. The title
 * helpers look up title_text and title_left_iv, so they work only after setContentView has loaded
 * a layout with those views.
 */
package com.velrevex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wjt.lib.service.StatsManager;
import com.velrevex.R;
import com.velrevex.util.AppPreferences;
import com.velrevex.view.ConfirmDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 所有界面的基类: 进度框, 提示, 标题栏, 统计事件和网络检查。
 */
public class BaseActivity extends Activity {
	
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getActiveNetworkInfo returns null when no network is active, so both null and a network
		// that is not connected lead to the prompt.
		NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			new ConfirmDialog(this, "网络连接不可用, 是否进行设置?", new NetworkSettingsListener(this, false)).show();
		}
	}
	
	public final WytApplication getApp() {
		return (WytApplication) getApplication();
	}
	
	public final SharedPreferences getPrefs() {
		return AppPreferences.getSettings(this);
	}
	
	public final void showProgress(String title, String message, boolean cancelable) {
		// Any earlier dialog is closed first, so only one is ever open and no reference to an open
		// dialog is lost.
		dismissProgress();
		progressDialog = ProgressDialog.show(this, title, message, true, cancelable);
	}
	
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so that a second call, or the next showProgress, does not touch an already
			// closed dialog.
			progressDialog = null;
		}
	}
	
	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	public final void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
	}
	
	/**
	 * 上报本界面的事件。
	 */
	public final void reportEvent(String event) {
		// Events are filed under the concrete subclass's simple name, for example SettingActivity,
		// and not under BaseActivity.
		trackEvent(getClass().getSimpleName(), event);
	}
	
	public final void trackEvent(String name, String value) {
		StatsManager.getInstance().onEvent(this, name, value);
	}
	
	/**
	 * Classes are started in the order given; with no arguments nothing starts.
	 */
	public final void launch(Class<?>... classes) {
		for (Class<?> c : classes) {
			startActivity(new Intent(this, c));
		}
	}
	
	public final void launchIntent(Intent intent) {
		startActivity(intent);
	}
	
	public final void setTitleText(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
	}
	
	public final void setTitleClickListener(View.OnClickListener listener) {
		findViewById(R.id.title_left_iv).setOnClickListener(listener);
	}
	
	/**
	 * 读取 raw 资源中的文本, 失败时为 null。
	 */
	public final String readRawText(int id) {
		try (InputStream in = getResources().openRawResource(id)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
			// as UTF-8 only once all of them are gathered, so a multi-byte character split across
			// two reads stays intact.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
	
}
