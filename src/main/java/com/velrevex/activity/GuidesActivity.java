/*
 * Guide screen. Its start button opens the main tabs when UserInfo marks the user as logged in, or
 * registration otherwise, then finishes so that back does not return here.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;

import com.wjt.extralib.user.UserInfo;
import com.velrevex.R;

public class GuidesActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guide);
		findViewById(R.id.btn_start).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		launch(UserInfo.getInstance().loggedIn ? MainTabActivity.class : RegisterActivity.class);
		finish();
	}
	
}
