/*
 * Static helper that asks the context whether this process or its current caller holds a
 * permission. It logs an error line naming the permission when it is not granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public final class PermissionUtils {
	private static final String TAG = PermissionUtils.class.getSimpleName();

	private PermissionUtils() {
	}

	/**
	 * 判断本应用是否已获得指定权限，没有时输出日志。
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean granted = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			Logger.error(TAG, "permission not granted:" + permission);
		}
		return granted;
	}
}
