/*
 * Drives an app upgrade: check records the version URL and listener and runs UpgradeVersionTask,
 * while setVersion, setMessage and setUrl hold the latest version, its note and the package URL
 * for later reads. startDownload takes the remote URL, local path and title from a notification
 * and starts UrlCheckThread on that URL. The file is fetched either by download, which streams it
 * on the calling thread, or by downloadByManager through the system DownloadManager. The static
 * downloading flag is shared by all instances, and both download paths clear it when they finish.
 */
package com.tools.task;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.tools.bean.UpgradeNotificationBean;
import com.tools.net.http.HttpTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AppInfo;
import unnamed.HttpConfig;
import unnamed.Logger;
import unnamed.UpgradeHandler;
import unnamed.UpgradeInfo;
import unnamed.UpgradeVersionTask;
import unnamed.UrlCheckThread;

/**
 * 版本升级：请求最新版本信息，确认后检查下载地址并下载安装包。
 */
public class UpgradeTask {
	private static final String TAG = UpgradeTask.class.getSimpleName();
	/** 下载进行中 */
	private static boolean downloading = false;

	public Context context = null;
	public AppInfo appInfo = null;
	public HttpConfig settings = null;
	public UpgradeInfo upgradeInfo = null;
	public String upgradeUrl = null;
	/** 安装包远程地址 */
	public String downloadUrl = null;
	/** 安装包文件名 */
	public String fileName = null;
	private final FragmentActivity activity;
	private final UpgradeHandler handler;
	private String downloadPath = null;
	private String appName = null;
	private String latestVersion = null;
	private String message = null;

	public UpgradeTask(FragmentActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.appInfo = new AppInfo(context);
		// UpgradeHandler receives this task, and getHandler hands out this same handler.
		this.handler = new UpgradeHandler(this);
	}

	public static String getTag() {
		return TAG;
	}

	public static boolean isRunning() {
		return downloading;
	}

	public static void setDownloading(boolean downloading) {
		UpgradeTask.downloading = downloading;
	}

	public static Handler getHandler(UpgradeTask task) {
		return task.handler;
	}

	/**
	 * 按"."分段比较版本号，latest比local新时返回true
	 */
	public static boolean isNewVersion(String local, String latest) {
		if (latest == null || latest.length() == 0) {
			return false;
		}
		// A null local version counts as "0", and a part that is not a number parses as 0.
		final String[] a = (local == null ? "0" : local).split("\\.");
		final String[] b = latest.split("\\.");
		// Missing parts count as 0 and the first differing part decides: local 1.2 against latest
		// 1.10 compares 2 with 10 and returns true, while 1.0 against 1 stays equal and returns
		// false.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			final long x = i < a.length ? parse(a[i]) : 0;
			final long y = i < b.length ? parse(b[i]) : 0;
			if (x != y) {
				return y > x;
			}
		}
		return false;
	}

	private static long parse(String part) {
		try {
			return Long.parseLong(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setConfig(HttpConfig config) {
		this.settings = config;
	}

	public void setDownloadPath(String path) {
		this.downloadPath = path;
		// fileName follows the path's last segment, e.g. /sdcard/app/x.apk gives x.apk.
		this.fileName = new File(path).getName();
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * 请求url获取最新版本信息，结果交给listener
	 */
	public void check(String url, boolean showDialog, String progressMsg, UpgradeInfo listener) {
		// url and listener are stored on this object before the task starts, since the task is
		// given this instance rather than these values.
		this.upgradeUrl = url;
		this.upgradeInfo = listener;
		final UpgradeVersionTask task = new UpgradeVersionTask(this, activity, progressMsg);
		task.setDialogShowable(showDialog);
		task.execute("");
	}

	public void setVersion(String version) {
		this.latestVersion = version;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUrl(String url) {
		this.downloadUrl = url;
	}

	public String getLatestVersionCode() {
		return latestVersion;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * 安装包本地路径
	 */
	public String getDownloadPath() {
		return downloadPath;
	}

	/**
	 * 确认升级：检查下载地址可用后开始下载
	 */
	public void startDownload(UpgradeNotificationBean notification) {
		this.downloadUrl = notification.getDownloadRemoteUri();
		setDownloadPath(notification.getDownloadLocalPath());
		this.appName = notification.getTitle();
		// The download does not start here; UrlCheckThread is given this task and the URL.
		new UrlCheckThread(this, downloadUrl).start();
	}

	/**
	 * The url is ignored; the target is the path last set by setDownloadPath or startDownload.
	 */
	public String getTargetPath(String url) {
		return downloadPath;
	}

	public void prepareFile(String path) {
		final File file = new File(path);
		if (file.getParentFile() != null) {
			// Creates missing parent directories and removes an old file at the path, so a
			// download writes a fresh file; the return values are not checked.
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Blocks until the whole body is copied to localPath, so it must run off the main thread,
	 * where Android rejects network I/O.
	 */
	public void download(String url, String localPath) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			final InputStream in = connection.getInputStream();
			final FileOutputStream out = new FileOutputStream(localPath);
			// The buffer size comes from the shared HttpTool.bufferSize.
			final byte[] buffer = new byte[HttpTool.bufferSize];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			Logger.printException(e);
		}
		// Runs whether the copy succeeded or an exception was logged, so the flag is cleared in
		// both cases.
		setDownloading(false);
	}

	/**
	 * 交给系统下载管理器下载
	 */
	public void downloadByManager(String url, String fileName) {
		final DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(appName);
		request.setDescription(fileName);
		if (downloadPath != null) {
			request.setDestinationUri(Uri.fromFile(new File(downloadPath)));
		}
		final long id = manager.enqueue(request);
		// 下载完成后允许再次检查更新
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context receiverContext, Intent intent) {
				// Every finished download is broadcast, so this id check makes only this request
				// clear the flag and remove the receiver; other completions are ignored.
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
					setDownloading(false);
					receiverContext.unregisterReceiver(this);
				}
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
}
