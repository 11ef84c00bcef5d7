/*
 * Abstract base for storage path providers; subclasses such as ExternalStorageProvider supply the
 * root, default and secondary paths and the mount check, sharing the Context kept here.
 */
package unnamed;

import android.content.Context;

/**
 * 单存储路径器提供者
 *
 */
public abstract class StoragePathProvider {
	private static final String TAG = StoragePathProvider.class.getSimpleName();
	protected Context context = null;
	
	public StoragePathProvider(Context context) {
		this.context = context;
	}
	
	/**
	 * Null and the empty string both count as blank in subclasses' path checks.
	 */
	protected static boolean isBlank(String string) {
		return string == null || string.length() <= 0;
	}
	
	/**
	 * 获取存储路径根目录(不支持双外置sd卡的情况下)
	 */
	public abstract String getRootPath();
	

	/**
	 * 获取存储路径(支持双外置sd卡)
	 */
	public abstract String getSecondaryPath();
	
	/**
	 * 获取默认的存储路径(不支持双外置sd卡的情况下)
	 */
	public abstract String getDefaultPath();
	
	/**
	 * 判断指定的存储路径是否已挂载
	 */
	public abstract boolean isMounted(String path);
}
