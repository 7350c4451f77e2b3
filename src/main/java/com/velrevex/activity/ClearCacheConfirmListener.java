/*
 * Confirm-dialog handler on the settings screen. When the confirm button is pressed it clears the
 * cache, resets the account singleton and reports success.
 */
package com.velrevex.activity;

import com.wjt.extralib.model.AccountInfo;
import com.velrevex.view.ConfirmDialog;
import com.velrevex.view.DialogClickListener;

/**
 *
 * 清空缓存对话框事件监听
 *
 *
 */
final class ClearCacheConfirmListener implements DialogClickListener {
	final SettingActivity activity;

	ClearCacheConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ConfirmDialog dialog, int which) {
		// Only button 1 acts; every other value closes the dialog with no effect.
		if (which == 1) {
			SettingActivity.clearCache();
      AccountInfo.getInstance().reset();
			activity.reportEvent("success");
		}
	}

}
