/*
 * Storage path provider built on StorageManager's volume list, which is read again on every call;
 * paths come from each volume's directory. The primary volume is both the root and the default
 * path, and the first mounted non-primary volume is the secondary path. isMounted looks a path up
 * among the volumes with a case-insensitive match.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 存储卷提供者(sdk 14及以后使用)，从StorageManager的存储卷取得路径。
 */
public class StorageVolumeProvider extends StoragePathProvider {
	private static final String TAG = StorageVolumeProvider.class.getSimpleName();

	public StorageVolumeProvider(Context context) {
		super(context);
	}

	private List<StorageVolume> getVolumes() {
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		// A missing storage service yields an empty list, so every lookup returns null or false.
		return storageManager == null ? Collections.<StorageVolume>emptyList() : storageManager.getStorageVolumes();
	}

	/**
	 * Null when the volume is not mounted, because the platform gives no directory then.
	 */
	private static String getPath(StorageVolume volume) {
		File directory = volume.getDirectory();
		return directory == null ? null : directory.getAbsolutePath();
	}

	/**
	 * 主存储卷的路径
	 */
	@Override
	public final String getRootPath() {
		for (StorageVolume volume : getVolumes()) {
			if (volume.isPrimary()) {
				// Returns the primary volume's path even when it is null, without trying later
				// volumes.
				return getPath(volume);
			}
		}
		return null;
	}

	/**
	 * 第一个已挂载的非主存储卷(外置sd卡)的路径
	 */
	@Override
	public final String getSecondaryPath() {
		for (StorageVolume volume : getVolumes()) {
			if (!volume.isPrimary() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
				return getPath(volume);
			}
		}
		return null;
	}

	@Override
	public final String getDefaultPath() {
		return getRootPath();
	}

	@Override
	public final boolean isMounted(String path) {
		if (isBlank(path)) {
			return false;
		}
		for (StorageVolume volume : getVolumes()) {
			// A path with no matching volume, or with an unmounted one, gives false.
			if (path.equalsIgnoreCase(getPath(volume))) {
				return Environment.MEDIA_MOUNTED.equals(volume.getState());
			}
		}
		return false;
	}
}
