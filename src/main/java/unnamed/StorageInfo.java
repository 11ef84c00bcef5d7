package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;

/**
 * 存储信息
 *
 */
public class StorageInfo {
	private static final String TAG = StorageInfo.class.getSimpleName();
	protected StoragePathProvider provider = null;

	/**
	 * 构造函数
	 */
	public StorageInfo(Context context) {
		// API level 14 is the split: older devices use Environment external storage, newer ones
		// use volumes.
		if (SdkVersion.sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {// 选定提供者
			this.provider = new ExternalStorageProvider(context);
		} else {
			this.provider = new StorageVolumeProvider(context);
		}
	}

	/**
	 * 获取存储路径根目录(不支持双外置sd卡的情况下)
	 */
	public final String getRootPath() {
		return provider.getRootPath();
	}

	/**
	 * 判断指定的存储路径是否已挂载
	 */
	public final boolean isMounted(String path) {
		return provider.isMounted(path);
	}

	/**
	 * 获取默认的sd卡存储路径(支持双外置sd卡)
	 */
	public final String getStoragePath() {
		// Tries the default path, then the secondary volume's path, and returns null if neither is
		// mounted. The pre-14 provider's secondary path is always null.
		String result = provider.getDefaultPath();
		if (!isMounted(result)) {
			result = getSecondaryPath();
			if (!isMounted(result)) {
				result = null;
			}
		}
		return result;
	}

	/**
	 * 获取存储路径
	 */
	public final String getSecondaryPath() {
		return provider.getSecondaryPath();
	}

	/**
	 * 获取默认的存储路径(不支持双外置sd卡的情况下)
	 */
	public final String getDefaultPath() {
		return provider.getDefaultPath();
	}

	/**
	 * 创建StatFs对象
	 */
	private static StatFs createStatFs(String path) {
		StatFs statFs = null;
		try {
			// StatFs throws on an unusable path; that is caught and turns into null.
			statFs = new StatFs(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statFs;
	}

	/**
	 * 显示当前空间可用大小
	 * 
	 * @param path
	 *            路径为空时返回-1
	 */
	public static long getAvailableBytes(String path) {
		long result = -1;
		boolean isBlank = (path == null || path.length() <= 0);
		if (!isBlank) {
			StatFs statFs = createStatFs(path);
			if (statFs != null) {
				// The cast to long before multiplying avoids int overflow, e.g. 1000000 blocks ×
				// 4096 = 4096000000. Blank paths and StatFs failures give -1.
				result = (long) statFs.getAvailableBlocks()
						* statFs.getBlockSize();
			}
		}
		return result;
	}
}
