/*
 * Static accessors for the app's two preference stores, the default settings and a private file
 * named checkin. It also reads the device's ANDROID_ID and formats a date's parts.
 */
package com.velrevex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Date;

/**
 * 应用的设置和签到记录。
 */
public final class AppPreferences {
	
	private AppPreferences() {
	}
	
	public static SharedPreferences getSettings(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static SharedPreferences getCheckinPrefs(Context context) {
		return context.getSharedPreferences("checkin", Context.MODE_PRIVATE);
	}
	
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * 日期的年, 月, 日以 separator 连接。
	 */
	public static String formatDate(Date date, String separator) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar months count from zero, hence the +1. The year is padded to four digits and the
		// month and day to two, so month index 2 and day 5 with "-" give YYYY-03-05.
		return String.format("%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
				calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
	}
	
}
