/*
 * Storage path provider that reports the primary external storage directory as both its root and
 * default path, with no secondary volume.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 外部存储提供者
 *
 */
public class ExternalStorageProvider extends StoragePathProvider {
	private static final String TAG = ExternalStorageProvider.class.getSimpleName();
	
	/**
	 * sdk 14之前使用
	 */
	public ExternalStorageProvider(Context context) {
		super(context);
	}


	@Override
	public final String getRootPath() {
		final File file = Environment.getExternalStorageDirectory();
		return (file == null ? null : file.getAbsolutePath());
	}

	@Override
	public final String getSecondaryPath() {
		// This provider has no second volume, so its path is always null.
		return null;
	}
	
	/**
	 * 获取默认的存储位置
	 */
	@Override
	public final String getDefaultPath() {
		return getRootPath();
	}

	@Override
	public final boolean isMounted(String path) {
		String mountStatus = null;
		// A path counts as mounted only if it equals the root path, ignoring case, and the
		// external storage state is MEDIA_MOUNTED; any other path, null or empty gives false.
		if (!isBlank(path)) {
			if (path.equalsIgnoreCase(getRootPath())) {
				mountStatus = Environment.getExternalStorageState();
			}
		}
		return isBlank(mountStatus) ? false : mountStatus.equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
	}
}
