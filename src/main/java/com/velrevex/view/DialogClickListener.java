/*
 * Callback that ConfirmDialog calls when either of its buttons is pressed.
 */
package com.velrevex.view;

/**
 * ConfirmDialog 的按钮事件: which 为 0 (取消) 或 1 (确定)。
 */
public interface DialogClickListener {
	void onClick(ConfirmDialog dialog, int which);
}
