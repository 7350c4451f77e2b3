/*
 * Static helpers. They turn a server JSON reply into a message for the user, read the not-disturb
 * setting (empty when unset), and open UpdateActivity with an UpdateInfo built from the given URL,
 * description and mandatory flag.
 */
package com.velrevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velrevex.activity.UpdateActivity;
import com.velrevex.model.UpdateInfo;

import org.json.JSONObject;

public final class CommonUtils {
	
	private CommonUtils() {
	}
	
	/**
	 * 服务器返回的错误原因; 没有返回时为网络错误提示。
	 */
	public static String getErrorMessage(JSONObject result) {
		if (result == null) {
			return "网络连接失败, 请检查网络后重试!";
		}
		// A reply without a reason field gets the generic system-busy message.
		return result.optString("reason", "系统繁忙, 请稍后再试!");
	}
	
	/**
	 * 免打扰设置。
	 */
	public static String getNotDisturb(Context context) {
		return AppPreferences.getSettings(context).getString("notDisturb", "");
	}
	
	public static void showUpgradeDialog(int upgradeCode, String downloadUrl, String description,
			Activity activity, boolean must) {
		Intent intent = new Intent(activity, UpdateActivity.class);
		intent.putExtra("", new UpdateInfo(downloadUrl, description, must));
		activity.startActivity(intent);
	}
	
}
