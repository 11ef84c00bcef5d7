/*
 * Mutable holder for one upgrade download notice. It holds a title, the old and new version names,
 * the remote address and local path of the download, and its size as text. oldVersion, newVersion
 * and size have setters but no getters here, so nothing in this class reads them back.
 */
package com.tools.bean;

/**
 * 升级下载通知信息
 */
public class UpgradeNotificationBean {
	private String title;
	private String oldVersion;
	private String newVersion;
	private String downloadRemoteUri;
	private String downloadLocalPath;
	private String size;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOldVersion(String oldVersion) {
		this.oldVersion = oldVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getDownloadRemoteUri() {
		return downloadRemoteUri;
	}

	public void setDownloadRemoteUri(String downloadRemoteUri) {
		this.downloadRemoteUri = downloadRemoteUri;
	}

	public String getDownloadLocalPath() {
		return downloadLocalPath;
	}

	public void setDownloadLocalPath(String downloadLocalPath) {
		this.downloadLocalPath = downloadLocalPath;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
