/*
 * Settings screen. The key-voice box shows the openKeyVoice setting, which is on when unset, and
 * reports changes to KeyVoiceCheckListener. Clearing the cache and logging out each ask for
 * confirmation in a ConfirmDialog first. The upgrade button shows a progress dialog while
 * UpgradeTask runs. clearCache recursively deletes everything inside the application's cache
 * directory.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.velrevex.R;
import com.velrevex.view.ConfirmDialog;

import java.io.File;

/**
 * 设置: 按键音, 清除缓存, 注销, 检查更新。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * 清空应用的缓存目录。
	 */
	static void clearCache() {
		// listFiles returns null when the directory is missing or cannot be read, and then nothing
		// is deleted. The cache directory itself is always kept.
		File[] files = WytApplication.instance.getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				delete(file);
			}
		}
	}
	
	/**
	 * Depth first: children are deleted before their directory, because File.delete cannot remove
	 * a directory that still has entries. For a plain file, listFiles is null, so the file is
	 * deleted directly.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		setTitleText("");
		setTitleClickListener(this);
		
		CheckBox keyVoice = (CheckBox) findViewById(R.id.cb_key_voice);
		keyVoice.setChecked(getPrefs().getBoolean("openKeyVoice", true));
		keyVoice.setOnCheckedChangeListener(new KeyVoiceCheckListener(this));
		
		int[] ids = { R.id.btn_clear_cache, R.id.btn_logout, R.id.btn_upgrade };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clear_cache:
			new ConfirmDialog(this, "确定要清除缓存吗?", new ClearCacheConfirmListener(this)).show();
			break;
		case R.id.btn_logout:
			new ConfirmDialog(this, "确定要退出当前账号吗?", new LogoutConfirmListener(this)).show();
			break;
		case R.id.btn_upgrade:
			showProgress("", "正在检查更新...", false);
			new UpgradeTask(this).execute();
			break;
		case R.id.title_left_iv:
			finish();
			break;
		}
	}
	
}
