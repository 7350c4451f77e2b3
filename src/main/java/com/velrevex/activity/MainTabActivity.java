/*
 * Main menu that maps tab views to screens by position in two parallel arrays: a click on ids[i]
 * starts screens[i].
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;

import com.velrevex.R;

public class MainTabActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Must match screens in length and order. An id with no class at the same index would throw
	 * ArrayIndexOutOfBoundsException when clicked.
	 */
	private static final int[] ids = { R.id.tab_signin, R.id.tab_member, R.id.tab_setting, R.id.tab_wall };
	private static final Class<?>[] screens = { SigninActivity.class, VipActivity.class, SettingActivity.class, WallActivity.class };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == v.getId()) {
				launch(screens[i]);
			}
		}
	}
	
}
