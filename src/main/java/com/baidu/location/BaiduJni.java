/*
 * Converts a longitude/latitude pair by calling the static method named "if" on
 * com.baidu.location.Jni through reflection, passing the pair and a type string, and returns the
 * first two numbers it gives back. The static initializer loads the native library named by
 * Wgs84ToGcj02Converter.libraryName and only records a failure. convert checks that flag first and
 * throws IllegalStateException, so a missing library shows up at the first conversion rather than
 * at class load. Reflection errors and results shorter than two elements both end in null.
 */
package com.baidu.location;

import java.lang.reflect.Method;

import com.tools.lang.reflect.ReflectTool;

import unnamed.Logger;
import unnamed.Wgs84ToGcj02Converter;

public class BaiduJni {
	private static final String TAG = BaiduJni.class.getSimpleName();
	private static final boolean D = true;

	/**
	 * These type strings are passed unchanged as the third argument of Jni.if, so the caller's
	 * choice here selects the conversion.
	 */
	public final static String Bd09 = "bd09";
	public final static String Bd09ll = "bd09ll";// 经纬度坐标系
	public final static String Gcj02 = "gcj02";// 国测局规定测绘坐标系，表加坐标偏差的坐标系

	public final static String Bd092Gcj = "bd092gcj";

	public final static String Bd09ll2Gcj = "bd09ll2gcj";// bd09ll -> gcj02

	public final static String Gps2Gcj = "gps2gcj";// gps坐标系->国测局规定测绘坐标系

	private static int MODE_BD09 = 0;
	private static int MODE_BD09LL = 1;
	private static int MODE_GCJ02 = 2;
	private static int MODE_GPS2GCJ = 11;
	private static int MODE_BD092GCJ = 12;
	private static int MODE_BD09LL2GCJ = 13;
	private static int MODE_RESERVED = 14;

	private static int BUFFER_SIZE = 1024;
	private static boolean libLoadFailed = false;

	static {
		// The library name is read once, when this class is first initialized, so
		// Wgs84ToGcj02Converter.setLibraryName must run before BaiduJni is first used. A load
		// failure is recorded here and not rethrown.
		try {
			System.loadLibrary(Wgs84ToGcj02Converter.libraryName);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			libLoadFailed = true;
		}
	}

	public static double[] convert(double lng, double lat,
			String type) {
		// The throw comes before the try block below, so it reaches the caller instead of becoming
		// a null result.
		if (libLoadFailed) { // 如果库文件不存在
			Logger.error(TAG,
					String.format("no found the lib%s.so file.",
							Wgs84ToGcj02Converter.libraryName));
			Logger.error(TAG,
					String.format("lib%s.so不存在.",
							Wgs84ToGcj02Converter.libraryName));
			throw new IllegalStateException(String.format(
					"no found the lib%s.so file. " + "库文件不存在.",
					Wgs84ToGcj02Converter.libraryName));
		}

		if (D) {
			Logger.debug(TAG, "库文件存在:" + Wgs84ToGcj02Converter.libraryName);
			Logger.debug(TAG, "convert():lng经度:" + lng);
			Logger.debug(TAG, "convert():lat纬度:" + lat);
			Logger.debug(TAG, "convert():type第三个参数:" + type);
		}

		int mode = -1;
		if (type.equals(Bd09)) {
			mode = MODE_BD09;
		} else if (type.equals(Bd09ll)) {
			mode = MODE_BD09LL;
		} else if (type.equals(Gcj02)) {
			mode = MODE_GCJ02;
		} else if (type.equals(Gps2Gcj)) {
			mode = MODE_GPS2GCJ;
		} else if (type.equals(Bd092Gcj)) {
			mode = MODE_BD092GCJ;
		} else if (type.equals(Bd09ll2Gcj)) {
			mode = MODE_BD09LL2GCJ;
		}

		if (D) {
			Logger.debug(TAG, "convert():mode:" + mode);
		}

		try {
			if (D) {
				Logger.debug(TAG, "convert():isMethodExists:"
						+ ReflectTool.isMethodExists(
								"com.baidu.location.Jni", "if"));
				Logger.debug(TAG, "convert():isMethodExists:"
						+ ReflectTool.isMethodExists(
								"com.baidu.location.Jni", "if"));
				Logger.debug(
						TAG,
						"convert():isMethodExists:"
								+ ReflectTool
										.isMethodExists(
												"com.baidu.location.Jni",
												"jdMethod_if"));
			}

			// Looks up Jni.if by its exact parameter types (double, double, String), in the same
			// order as the arguments passed below.
			Method method = ReflectTool
					.getMethod("com.baidu.location.Jni",
							"if", double.class,
							double.class, String.class);

			double[] result = (double[]) ReflectTool
					.invokeStaticMethod(method, lng, lat,
							type);

			// Only the first two elements are copied: a result {116.40, 39.91, 5.0} returns
			// {116.40, 39.91}. A null or one-element result falls through to null.
			if (result != null && result.length >= 2) {
				double[] lngLat = new double[] { result[0],
						result[1] };

				if (D) {
					Logger.debug(TAG, "convert():lngLat[0]转换经度:"
							+ lngLat[0]);
					Logger.debug(TAG, "convert():lngLat[1]转换纬度:"
							+ lngLat[1]);
				}

				return lngLat;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
