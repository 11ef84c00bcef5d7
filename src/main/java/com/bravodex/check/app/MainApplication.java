/*
 * Runs the process's one-time setup in onCreate. It loads and applies Config, rejects a Final
 * build that is still debuggable, and names the coordinate library that BaiduJni loads in its
 * static initializer. It then logs app info, prefers IPv4 on old systems, builds the crash
 * handler, seeds shared preferences and opens the SQLite database. Activities call startLogging at
 * start to delete old map folders and start the flow and status logs. They call quitApp to close
 * the database, stop the flow log and end the process. The native "tbt" library is loaded when the
 * class is initialized, before onCreate runs.
 */
package com.bravodex.check.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tools.app.Config;
import com.tools.sqlite.SQLiteInfo;
import com.tools.sqlite.SQLiteSingle;

import java.io.File;

import unnamed.ActivityHelper;
import unnamed.AppInfo;
import unnamed.ApiPaths;
import unnamed.FlowLogManager;
import unnamed.CrashHandler;
import unnamed.CrashReporter;
import unnamed.DatabaseHelper;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.PreferencesHolder;
import unnamed.SdkVersion;
import unnamed.StatusLogManager;
import unnamed.StorageInfo;
import unnamed.Wgs84ToGcj02Converter;

/**
 * 所有初始化的步骤最好整理到这个初始化类里面。
 */
// 一个组件被启动时，如果应用程序的进程没有运行，Android系统会启动一个新的Linux进程，开启新的进程的同时会完成两个动作：
// 1.创建一个Application。2.创建一个线程。
public class MainApplication extends Application {
	private static final String TAG = MainApplication.class.getSimpleName();
	protected Context context = null;
	protected ApplicationInfo applicationInfo = null;
	static {
		System.loadLibrary("tbt");
	}

	// 当程序第一次创建时，首先创建一个Application对象，且至始至终只有一个，如果有多个Activity对象，他们将共用这个Application对象。
	// 一切初始化操作都应该放在这个onCreate方法
	@Override
	public void onCreate() {
		Logger.error(TAG, "onCreate()");

		// 获得Application上下文。
		context = getApplicationContext();
		ActivityHelper.register(this);

		Logger.error(TAG, "init()");
		// Config is initialized, loaded and set up in this order before anything below reads it,
		// such as getVersionDevelop and isCrashLogEnabled.
		Config.init();
		Config.load();
		Config.setUp();

		// A Final build whose manifest still sets debuggable is reported through
		// Logger.throwRuntime before the library name and the rest of the setup.
		if (Config.getVersionDevelop() == Config.VersionDevelop.Final && isDebuggable(context)) {
			Logger.throwRuntime("当正式版本时，AndroidManifest.xml里的debuggable要设置为false");
		}

		// 设置转换坐标类-百度地图库的标记。
		Wgs84ToGcj02Converter.setLibraryName("locSDK4d");

		// 应用程序信息
		applicationInfo = getApplicationInfo();
		if (this != null) {
			Context applicationContext = getApplicationContext();
			boolean debuggable = isDebuggable(applicationContext);
			Log.i(TAG, "------ 应用信息 start ------");
			AppInfo appInfo = new AppInfo(applicationContext);
			Log.i(TAG, "版本:" + appInfo.getVersion());
			Log.i(TAG, "debuggable:" + debuggable);
			Log.i(TAG, "------ 应用信息 end ------");
		}

		// 旧版本系统优先使用IPv4
		if (SdkVersion.sdkVersion <= Build.VERSION_CODES.FROYO) {
			// Runs only on SDK levels up to FROYO (API 8), where these JVM networking properties
			// make lookups prefer IPv4 addresses.
			System.setProperty("java.net.preferIPv4Stack", "true");
			System.setProperty("java.net.preferIPv6Addresses", "false");
		}

		String crashStoragePath = new StorageInfo(context).getStoragePath();
		if (Config.isCrashLogEnabled() && crashStoragePath != null) {
			// Created only when crash logging is enabled and storage is mounted, under the storage
			// path like the log folders. Otherwise crashHandler stays null.
			crashHandler = new CrashHandler(context, new File(crashStoragePath
					+ ApiPaths.getCheckCarPath() + "/crash"));
		}

		// 获取Sharedpreferences里的配置信息。
		PreferencesHolder.getInstance().setContext(context);
		// The context must be set before open, and open must come before the reads and writes
		// below.
		PreferencesHolder.getInstance().open("preferences");

		// 获取位置共享标志。
		boolean bOpenShare = PreferencesHolder.getInstance().getBoolean("set");
		Logger.error(TAG, "init():bOpenShare:" + bOpenShare);
		if (bOpenShare) {
			// Defaults are written only when the "set" flag is true and the key is absent, so
			// values already stored are never overwritten.
			if (!PreferencesHolder.getInstance().contains("isFirst_login")) {
				PreferencesHolder.getInstance().putBoolean("isFirst_login", true);
			}

			if (!PreferencesHolder.getInstance().contains("platformName")) {
				PreferencesHolder.getInstance().putString("platformName", "wisdom");
			}
		}

		// 初始化数据库帮助类
		SQLiteInfo sqliteInfo = new SQLiteInfo(context, "databases.db", 1);
		DatabaseHelper myDbHelper = new DatabaseHelper(context, sqliteInfo.getDBName(),
				sqliteInfo.getVersion());
		// init hands over the name "databases.db", version 1 and the helper; the open call below
		// depends on it having run first.
		SQLiteSingle.getInstance().init(context, sqliteInfo, myDbHelper);
		// 打开数据库
		boolean bOpenSQLite = SQLiteSingle.getInstance().open();
		Logger.error(TAG, "init():bOpenSQLite:" + bOpenSQLite);

		super.onCreate();
	}

	// 在Activity启动时调用，清理旧缓存目录并初始化日志
	public static void startLogging(FragmentActivity activity) {
		Logger.error(TAG, "onStart()");
		Context context = activity.getApplicationContext();

		new ActivityHelper(activity).register();

		StorageInfo storageInfo = new StorageInfo(context);// 初始化SD卡信息
		if (storageInfo.getStoragePath() != null) {
			String storagePath = storageInfo.getDefaultPath();
			// Falls back to the secondary volume when the default path is not mounted.
			if (!storageInfo.isMounted(storagePath)) {
				storagePath = storageInfo.getSecondaryPath();
			}
			Logger.error(TAG, "image cache path:" + storagePath
					+ ApiPaths.getCheckCarPath() + "/imageCache" + "/news");

			// 删除旧地图标记目录。
			FileUtils.deleteFromUri(activity, Uri.parse(storagePath + "/wisdom_gps"));
			// 删除旧地图瓦片目录。
			FileUtils.deleteFromUri(activity, Uri.parse(storagePath + "/wisdomgps/carlive"));
		}

		// 日志输出和错误日志收集
		Logger.error(TAG, "--- logInit() ---");
		// Log folders sit under getStoragePath, not under the default or secondary path chosen for
		// the cleanup above.
		StorageInfo logStorageInfo = new StorageInfo(context);// 重新初始化SD卡信息
		if (logStorageInfo.getStoragePath() != null) {
			String storagePath = logStorageInfo.getStoragePath();
			String logPath = storagePath + ApiPaths.getLogPath() + "/flowlog";
			String statusLogPath = storagePath + ApiPaths.getLogPath() + "/statuslog";
			File logDir = new File(logPath);
			File statusLogDir = new File(statusLogPath);
			// mkdirs also creates missing parent folders; its boolean result is ignored.
			if (!logDir.exists()) {
				logDir.mkdirs();
			}

			if (!statusLogDir.exists()) {
				statusLogDir.mkdirs();
			}

			if (Config.isFlowLogEnabled()) {
				// start receives the flow log folder before init is called on the same instance.
				FlowLogManager.getInstance().start(context, logPath);
				FlowLogManager.getInstance().init(context);
			}

			if (Config.isStatusLogEnabled()) {
				StatusLogManager.getInstance().start(context, statusLogPath);
			}

			AppInfo appInfo = new AppInfo(context);
			Logger.error(TAG, TAG + " start Log\n" + appInfo.toString());
		}
	}

	/**
	 * Shared by quitApp and finalize. It closes the database singleton and, when flow logging is
	 * enabled, stops the flow log manager.
	 */
	private static void releaseResources() {
		Logger.error(TAG, "onQuit()");
		SQLiteSingle.getInstance().close();

		// 流量统计过程见FlowLogManager类。
		if (Config.isFlowLogEnabled()) {
			FlowLogManager.getInstance().stop();
		}
	}

	// 释放资源后退出进程
	public static void quitApp(FragmentActivity activity) {
		Logger.error(TAG, "quit()");
		releaseResources();
		// Exits right after the release, so nothing after quitApp in the calling activity runs.
		System.exit(0);
	}

	@Override
	public void onTerminate() {
		Logger.error(TAG, "onTerminate()");
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {
		Logger.error(TAG, "onLowMemory()");
		super.onLowMemory();
	}

	@Override
	protected void finalize() throws Throwable {
		// 在这里先释放资源。
		Logger.error(TAG, "finalize()");
		releaseResources();
		super.finalize();
	}

	private static boolean isDebuggable(Context context) {
		boolean debuggable = false;

		ApplicationInfo appInfo = context.getApplicationInfo();
		if (appInfo != null) {
			// Tests the FLAG_DEBUGGABLE bit of flags; a null ApplicationInfo counts as not
			// debuggable.
			if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
				debuggable = true;
			}
		}

		Logger.error(TAG, "isDebuggable():" + debuggable);
		return debuggable;
	}

	/**
	 * Declared as CrashReporter while onCreate assigns a CrashHandler. Being static, one instance
	 * serves the whole process.
	 */
	protected static CrashReporter crashHandler;
}
