/*
 * Dialog click handler that closes the dialog, whichever button was pressed.
 */
package com.velrevex.activity;

import com.velrevex.view.ConfirmDialog;
import com.velrevex.view.DialogClickListener;

/**
 * 关闭对话框
 */
final class DismissDialogListener implements DialogClickListener {
	final RegisterActivity activity;

	DismissDialogListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(ConfirmDialog dialog, int which) {
		// The which argument is ignored, so confirm and cancel behave the same.
		dialog.dismiss();
	}
}
