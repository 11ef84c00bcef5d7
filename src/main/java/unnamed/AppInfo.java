/*
 * Reads this app's PackageInfo once, in the constructor, and answers version queries from it.
 * toString adds build and network details to give a text summary.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用程序信息(包名、版本)
 */
public class AppInfo {
	private static final String TAG = AppInfo.class.getSimpleName();

	protected Context context = null;
	protected PackageInfo packageInfo = null;

	public AppInfo(Context context) {
		this.context = context;
		try {
			// Flag 0 requests only the basic package fields.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// packageInfo then stays null, so both version getters return null.
			Logger.error(TAG, "package not found:" + context.getPackageName());
		}
	}

	/**
	 * 版本名称(AndroidManifest.xml的versionName)
	 */
	public String getVersion() {
		return packageInfo == null ? null : packageInfo.versionName;
	}

	public String getVersionName() {
		return getVersion();
	}

	/**
	 * 版本号(AndroidManifest.xml的versionCode)
	 */
	public String getVersionCode() {
		// The int versionCode is returned as text.
		return packageInfo == null ? null : String.valueOf(packageInfo.versionCode);
	}

	@Override
	public String toString() {
		// New BuildInfo and NetworkInfoProvider objects are created on every call.
		return "包名:" + context.getPackageName()
				+ "\n版本名称(versionName):" + getVersion()
				+ "\n版本号(versionCode):" + getVersionCode()
				+ "\n" + new BuildInfo()
				+ "\n" + new NetworkInfoProvider(context).getNetworkDetails();
	}
}
