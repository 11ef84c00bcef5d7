/*
 * Holds shared static settings and error fields and answers whether a network is connected.
 * isNetworkAvailable returns true at the first network that ConnectivityManager reports as
 * CONNECTED. It returns false when the service is missing, when the network list is null or empty,
 * or when no network is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static int retryCount = 0;
	public static String lastErrorTag = "";
	public static int lastErrorCode = 0;
	public static String lastErrorMessage = "";

	public static boolean logEnabled = true;
	public static boolean debugEnabled = true;
	public static long timeoutMillis = 5000;
	public static long readTimeoutMillis = 5000;

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Logger.info("NetWorkState", "Unavailabel");
		}else {
			NetworkInfo [] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						Logger.info("NetWorkState", "Availabel");
						return true;
					}
				}
			}
		}
		return false;
	}
}
