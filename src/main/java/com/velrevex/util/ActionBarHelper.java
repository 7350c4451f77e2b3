/*
 * Looks up each setter by name on the runtime class. A missing method or a failed call is thrown
 * to the caller and not caught here.
 */
package com.velrevex.util;

/**
 * 通过反射设置 ActionBar, 以兼容没有 ActionBar 的系统。
 */
public final class ActionBarHelper {
	
	private ActionBarHelper() {
	}
	
	/**
	 * 显示应用图标, 不显示标题。
	 */
	public static void setup(Object actionBar) throws Exception {
		actionBar.getClass().getMethod("setDisplayShowHomeEnabled", boolean.class).invoke(actionBar, true);
		actionBar.getClass().getMethod("setDisplayShowTitleEnabled", boolean.class).invoke(actionBar, false);
	}
	
}
