/*
 * Feedback screen that shows the plain layout under its title; the title's left button, the only
 * view it listens to, closes it.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;

import com.velrevex.R;

/**
 * 意见反馈。
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_plain);
		setTitleText("意见反馈");
		setTitleClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}
	
}
