/*
 * Supplies BaseWallActivity with the saved username from settings, or an empty string when none is
 * saved, and with a fixed subtitle.
 */
package com.velrevex.activity;

import com.wjt.extralib.actvity.BaseWallActivity;
import com.velrevex.util.AppPreferences;

public class WallActivity extends BaseWallActivity {
	
	@Override
	public final String getUsername() {
		return AppPreferences.getSettings(this).getString("username", "");
	}

	@Override
	public final String getSubtitle() {
		return "";
	}

}
