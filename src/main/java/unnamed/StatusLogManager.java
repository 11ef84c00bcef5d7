/*
 * Singleton that takes a one-off snapshot of device and app state on each start call and appends
 * it as one line to a daily status file through FlowLogManager.appendLine. Each system service is
 * checked for null and a default is used instead. No network gives the no-network label, a missing
 * battery service leaves -1, and a missing activity manager leaves available memory at 0.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 状态日志：启动时把时间、网络状态、电量和可用内存写一行到dir下按日期命名的文件。
 */
public final class StatusLogManager {
	private static final String TAG = StatusLogManager.class.getSimpleName();

	private static StatusLogManager instance = null;

	private StatusLogManager() {
	}

	public static synchronized StatusLogManager getInstance() {
		if (instance == null) {
			instance = new StatusLogManager();
		}
		return instance;
	}

	public void start(Context context, String dir) {
		Logger.info(TAG, "start():" + dir);
		String network = "无网络";
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			// For example, a connected Wi-Fi network yields "WIFI 已连接".
			network = networkInfo.getTypeName() + (networkInfo.isConnected() ? " 已连接" : " 未连接");
		}
		int battery = -1;
		BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		if (batteryManager != null) {
			battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		}
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager != null) {
			activityManager.getMemoryInfo(memoryInfo);
		}
		Date now = new Date();
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
				+ " 网络:" + network
				+ " 电量:" + battery + "%"
				+ String.format(Locale.US, " 可用内存:%.1fMB", ContextHolder.bytesToMb(memoryInfo.availMem))
				+ String.format(Locale.US, " 应用内存:%.1fMB\n", ContextHolder.bytesToMb(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
		// The directory is not created here; if it is missing, appendLine logs the failure.
		File file = new File(dir, "status_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
		FlowLogManager.appendLine(file, line);
	}
}
