package unnamed;

import android.content.Context;

/**
 * 上下文Context持有者
 *
 */
public final class ContextHolder {
	
	/**Context对象*/
	protected Context context = null;
	
	public ContextHolder(Context context) {
		if (context != null) {
			this.context = context;
		}
	}
	
	/**
	 * byte转换为mb
	 * @param bytes 字节数值
	 * @return mb数值
	 */
	public static double bytesToMb(long bytes) {
		// Divides by 1024 twice: 1048576 gives 1.0 and 1572864 gives 1.5.
		return bytes / 1024.0 / 1024.0;
	}
}
