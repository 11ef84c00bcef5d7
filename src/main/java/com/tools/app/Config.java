/*
 * Static run-time settings. Every flag starts with its release value when the class loads, and
 * init() writes the same values back. load() only logs releaseMode, and setUp() copies logEnabled
 * into Logger.enabled. The getters therefore return the defaults whether or not init() and load()
 * have run, and setUp() is the only step that changes anything outside this class.
 */
package com.tools.app;

import unnamed.Logger;

/**
 * 运行配置。init()设置默认值，load()读取配置来源，setUp()把配置应用到日志等模块。
 * 发布模式下服务器地址取ServerConfig里设置的地址。
 */
public final class Config {
	private static final String TAG = Config.class.getSimpleName();

	/** 版本阶段 */
	public enum VersionDevelop {
		Develop, Final
	}

	/**
	 * Only init() writes these fields, and it writes the same values as the declarations.
	 */
	private static VersionDevelop versionDevelop = VersionDevelop.Final;
	private static boolean releaseMode = true;
	private static boolean publicNetwork = true;
	private static boolean logoutDisabled = false;
	private static boolean exitDisabled = false;
	private static boolean crashLogEnabled = true;
	private static boolean flowLogEnabled = true;
	private static boolean statusLogEnabled = true;
	private static boolean logEnabled = true;

	public static void init() {
		versionDevelop = VersionDevelop.Final;
		releaseMode = true;
		publicNetwork = true;
		logoutDisabled = false;
		exitDisabled = false;
		crashLogEnabled = true;
		flowLogEnabled = true;
		statusLogEnabled = true;
		logEnabled = true;
	}

	/**
	 * 应用程序没有附带配置文件，init()的默认值即为配置。
	 */
	public static void load() {
		Logger.info(TAG, "load():releaseMode:" + releaseMode);
	}

	public static void setUp() {
		// logEnabled has no getter and is used only here.
		Logger.enabled = logEnabled;
	}

	public static VersionDevelop getVersionDevelop() {
		return versionDevelop;
	}

	public static boolean isReleaseMode() {
		return releaseMode;
	}

	public static boolean isPublicNetwork() {
		return publicNetwork;
	}

	public static boolean isLogoutDisabled() {
		return logoutDisabled;
	}

	public static boolean isExitDisabled() {
		return exitDisabled;
	}

	public static boolean isCrashLogEnabled() {
		return crashLogEnabled;
	}

	public static boolean isFlowLogEnabled() {
		return flowLogEnabled;
	}

	public static boolean isStatusLogEnabled() {
		return statusLogEnabled;
	}
}
