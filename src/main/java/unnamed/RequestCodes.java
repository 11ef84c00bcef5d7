/*
 * Shared integer constants: eight consecutive request codes, 4098 through 4105, offset from 4096,
 * plus a line colour as an ARGB int.
 */
package unnamed;

public final class RequestCodes {
	
	public static int REQUEST_CODE_1 = 4096 + 2;
	public static int REQUEST_CODE_2 = 4096 + 3;
	
	public static int REQUEST_CODE_3 = 4096 + 4;
	public static int REQUEST_CODE_4 = 4096 + 5;
	public static int REQUEST_CODE_5 = 4096 + 6;
	public static int REQUEST_CODE_6 = 4096 + 7;
	public static int REQUEST_CODE_7 = 4096 + 8;
	public static int REQUEST_CODE_8 = 4096 + 9;

	/** 轨迹线默认颜色(绿) */
	public static int DEFAULT_COLOR = 0xFF00FF00;
}
