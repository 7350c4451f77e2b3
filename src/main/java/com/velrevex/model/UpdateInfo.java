/*
 * Serializable holder for a new version's download URL, description and mandatory flag, so it can
 * travel as an intent extra; canSkip returns the inverse of the mandatory flag.
 */
package com.velrevex.model;

import java.io.Serializable;

/**
 * 新版本信息。
 */
public class UpdateInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private final String downloadUrl;
	private final String intro;
	private final boolean must;
	
	public UpdateInfo(String downloadUrl, String intro, boolean must) {
		this.downloadUrl = downloadUrl;
		this.intro = intro;
		this.must = must;
	}
	
	public String getIntro() {
		return intro;
	}
	
	/**
	 * 非强制更新时可以跳过。
	 */
	public boolean canSkip() {
		return !must;
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	/**
	 * 文件大小, 未知时为 0。
	 */
	public long getFileSize() {
		return 0;
	}
	
}
