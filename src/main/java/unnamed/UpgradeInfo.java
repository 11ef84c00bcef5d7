package unnamed;

public abstract interface UpgradeInfo {

	void setVersion(java.lang.String version);

	java.lang.String getVersion();

	/**
	 * Sets the availability flag, version, URL, message and two further strings in one call.
	 */
	void setUpgradeInfo(boolean available, java.lang.String version, java.lang.String url, java.lang.String message, final java.lang.String detail, final java.lang.String extra);

	java.lang.String getUrl();

	java.lang.String getMessage();

}
