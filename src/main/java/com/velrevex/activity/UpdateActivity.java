/*
 * Shows the update notes from an UpdateInfo passed as a serializable extra. The back key leaves
 * the screen only when the update can be skipped. The update button opens DialogAct with the
 * "com.velrevex.downloaded" action once UpdateDownloader reports the file as finished, and
 * otherwise starts the download from the info's URL and size.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wjt.lib.manager.UpdateDownloader;
import com.velrevex.R;
import com.velrevex.model.UpdateInfo;

/**
 * 展示更新信息，处理下载的页面。
 * 
 */
public class UpdateActivity extends BaseActivity implements
		View.OnClickListener {
	
	private UpdateInfo updateInfo;
	private TextView introText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_update);
		this.setTitleText("");
		
		this.findViewById(R.id.bt_update).setOnClickListener(this);
		
		introText = (TextView) this.findViewById(R.id.tv_intro);
		
		// A missing extra leaves updateInfo null, and the next line then throws.
		updateInfo = (UpdateInfo) this.getIntent().getSerializableExtra("");
		introText.setText(updateInfo.getIntro());
	}
	
	@Override
	public void onBackPressed() {
		// When the update cannot be skipped, the back press is consumed and ignored.
		if (updateInfo.canSkip()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// 2 表示已下载完成
		if (UpdateDownloader.getInstance().getState(this) == 2) {
			Intent intent = new Intent("com.velrevex.downloaded");
			intent.setClass(this, DialogAct.class);
			startActivity(intent);
		} else {
			// The long file size is narrowed to int for the downloader.
			UpdateDownloader.getInstance().download(this, updateInfo.getDownloadUrl(), (int) updateInfo.getFileSize());
		}
	}
	
}
