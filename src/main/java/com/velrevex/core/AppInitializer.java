/*
 * Eagerly created singleton. Its init records in UserInfo whether the running Android version has
 * an action bar; the context is not used.
 */
package com.velrevex.core;

import android.content.Context;
import android.os.Build;

import com.wjt.extralib.user.UserInfo;

public final class AppInitializer {
	
	private static final AppInitializer instance = new AppInitializer();
	
	public static AppInitializer getInstance() {
		return instance;
	}
	
	/**
	 * API 11 及以上的系统有 ActionBar。
	 */
	public void init(Context context) {
		UserInfo.getInstance().hasActionBar = Build.VERSION.SDK_INT >= 11;
	}
	
}
