/*
 * Converts a WGS-84 longitude and latitude to GCJ-02 with BaiduJni.convert in its Gps2Gcj mode. An
 * IllegalStateException from that call is logged and becomes a null result, so callers must check
 * for null before reading the array.
 */
package unnamed;

import com.baidu.location.BaiduJni;

/**
 * WGS-84（GPS）坐标转国测局 GCJ-02 坐标。
 */
public class Wgs84ToGcj02Converter {

	private static final String TAG = Wgs84ToGcj02Converter.class.getSimpleName();

	/**
	 * BaiduJni 加载的本地库名（lib&lt;libraryName&gt;.so），须在 BaiduJni 第一次使用前设置。
	 */
	public static String libraryName;

	public static void setLibraryName(String name) {
		libraryName = name;
	}

	/**
	 * 返回 {经度, 纬度}；转换失败时返回 null。
	 */
	public static double[] fromWgs84ToGcj02(double lng, double lat) {
		try {
			return BaiduJni.convert(lng, lat, BaiduJni.Gps2Gcj);
		} catch (IllegalStateException e) {
			Logger.error(TAG, "坐标转换失败: " + e.getMessage());
			return null;
		}
	}
}
