/*
 * Plain message screen that the title's left button closes. When it is opened with the downloaded
 * action, it replaces the text with a notice that the new version has downloaded; otherwise the
 * layout's own text stays.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrevex.R;

/**
 * 提示界面, 如新版本下载完成 (com.velrevex.downloaded)。
 */
public class DialogAct extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_plain);
		setTitleClickListener(this);
		if ("com.velrevex.downloaded".equals(getIntent().getAction())) {
			((TextView) findViewById(R.id.tv_text)).setText("新版本已下载完成");
		}
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}
	
}
