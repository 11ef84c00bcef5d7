/*
 * Formats the running device's Android version fields into one labelled, newline-separated string
 * through toString.
 */
package unnamed;

import android.os.Build;

/**
 * android系统版本信息
 *
 */
public final class BuildInfo {

	@Override
	public final String toString() {
		return "CODENAME:" + Build.VERSION.CODENAME
				+ "\nINCREMENTAL:" + Build.VERSION.INCREMENTAL
				+ "\n版本(RELEASE):" + Build.VERSION.RELEASE
				+ "\nSDK版本代码(SDK_INT):" + android.os.Build.VERSION.SDK_INT;
	}
}
