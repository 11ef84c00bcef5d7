package unnamed;

public abstract interface UpgradeInfo {

	void setVersion(java.lang.String json);

	java.lang.String getVersion();

	/**
	 * Sets the availability flag, the installed and the latest version, the download URL, the local
	 * download path and the file size in one call.
	 */
	void setUpgradeInfo(boolean available, java.lang.String oldVersion, java.lang.String newVersion, java.lang.String url, final java.lang.String localPath, final java.lang.String fileSize);

	java.lang.String getUrl();

	java.lang.String getMessage();

}
