/*
 * AlertDialog with cancel and OK buttons that sends both clicks to one DialogClickListener,
 * turning the platform's button constants into 0 or 1.
 */
package com.velrevex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: 按钮 0 为取消, 1 为确定。
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
	private final DialogClickListener listener;
	
	public ConfirmDialog(Context context, String message, DialogClickListener listener) {
		super(context);
		this.listener = listener;
		setMessage(message);
		setButton(BUTTON_NEGATIVE, "取消", this);
		setButton(BUTTON_POSITIVE, "确定", this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one, in practice the negative one, maps to 0.
		listener.onClick(this, which == BUTTON_POSITIVE ? 1 : 0);
	}
	
}
