package unnamed;

import android.os.Build;

/**
 * Android的sdk版本
 *
 */
public final class SdkVersion {
	
	/** Android的sdk版本*/
	public static final int sdkVersion = Build.VERSION.SDK_INT;
}
