/*
 * Application class that sets up library configuration when the process starts and coordinates
 * balance queries. onCreate sets the channel and device id, initializes ExtraLib, derives the
 * server URL, publishes the static instance, initializes ContextHolder and AppInitializer, and
 * starts WytService. updateBalance starts a BalanceUpdateThread only while isQueryingBalance is
 * false and sets the flag, so further calls do nothing until resetBalanceQuery clears it. handler
 * is an AppHandler bound to this application.
 */
package com.velrevex.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.wjt.extralib.ExtraLib;
import com.wjt.extralib.user.UserInfo;
import com.wjt.lib.LibConfig;
import com.wjt.lib.manager.ContextHolder;
import com.velrevex.R;
import com.velrevex.core.AppInitializer;
import com.velrevex.service.WytService;
import com.velrevex.util.AppPreferences;

public class WytApplication extends Application {
	public static WytApplication instance = null;
	public static String baseUrl;

	boolean isQueryingBalance;

	int failureCount;
	
	final int maxRetries = 10;

	Handler handler = new AppHandler(this);

	/**
	 * A static package-private helper, so classes in this package can clear the flag when a query
	 * ends.
	 */
	static void resetBalanceQuery(WytApplication application) {
		application.isQueryingBalance = false;
	}

	public final void updateBalance() {
		// Both the user id and the password are required; without them the call only logs a
		// warning and returns.
		if (UserInfo.getInstance().userId == null || UserInfo.getInstance().password == null) {
			Log.w("BoBoApplication", " this userid or password 's null>>>>> ");
			return;
		}

		Log.w("BoBoApplication", " updateBalance searchBalance .isQueryBalance = " + isQueryingBalance);
		if (!isQueryingBalance) {
			isQueryingBalance = true;
			new BalanceUpdateThread(this).start();
		}
	}

	/**
	 * 通知打开的邀请界面重新获取邀请语。
	 */
	public final void updateRecommendInfo() {
		sendBroadcast(new Intent(RecommendActivity.ACTION_UPDATE));
	}

	/**
	 * Each call starts two new threads, one for stats and one for push setup; SplashActivity calls
	 * this from both its login path and its goNext path.
	 */
	protected final void startBackgroundTasks() {
		new StatsInitThread(this).start();
		new PushInitThread(this).start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// "1239" is the fallback channel; it is overwritten when the app_channel resource yields a
		// value.
		LibConfig.channel = "1239";
		LibConfig.deviceId = AppPreferences.getDeviceId(this);
		
		String ch = getResources().getString(R.string.app_channel);
		if (ch != null)
			LibConfig.channel = ch.replaceAll("", "");

		ExtraLib.init(this, "");
		baseUrl = "http://" + "";
		
		LibConfig.serverUrl = ExtraLib.serverUrl;
		// Strips the "mobile/" segment from the server URL that ExtraLib provides.
		LibConfig.serverUrl = LibConfig.serverUrl.replace("mobile/", "");
		
		// instance is set only after library setup, so code that reads it during the steps above
		// sees null.
		instance = this;
		ContextHolder.init(this);
		AppInitializer.getInstance().init(this);
		startService(new Intent(this, WytService.class));
	}
	
}
