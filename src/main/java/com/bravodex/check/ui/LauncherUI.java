/*
 * Splash screen that shows the launcher layout full screen and blocks swipe-close and the back
 * key. It starts application logging and then, after a fixed delay, runs LauncherCheckRunnable,
 * which decides what comes next. Static helpers expose the tag, the shared context and an
 * instance's inherited activity to code outside this class.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.view.KeyEvent;

import com.bravodex.check.R;
import com.bravodex.check.app.MainApplication;
import com.tools.app.AbsLoaderUI;

import unnamed.LauncherCheckRunnable;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * 应用程序引导页面
 */
public class LauncherUI extends AbsLoaderUI {
	private static final String TAG = LauncherUI.class.getSimpleName();

	/**
	 * Delay in milliseconds before LauncherCheckRunnable runs. It is static and not final, so a
	 * change applies to every later launch in the process.
	 */
	private static int SPLASH_DELAY_MS = 2000;

	@Override
	protected void onCreate(Bundle bundle) {
		Logger.info(TAG, "onCreate()");

		setContentView(R.layout.ui_launcher);
		super.onCreate(bundle);
	}

	@Override
	protected void initControl() {
		Logger.info(TAG, "initControl()");

		// Only logs the login state; nothing on this screen branches on it.
		Logger.info(TAG, "initControl():isLoginSuccesssed:" + UserSession.isLoginSucceeded());
	}

	@Override
	protected void initControlEvent() {
		Logger.info(TAG, "initControlEvent()");

	}

	@Override
	protected void onResume() {
		Logger.info(TAG, "onResume()");

		super.onResume();
	}

	@Override
	protected void onPause() {
		Logger.info(TAG, "onPause()");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Logger.info(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		Logger.info(TAG, "finalize()");
		super.finalize();
	}

	@Override
	protected void initMember() {
		Logger.info(TAG, "initMember()");
		// 不允许手势滑屏回退关闭启动页面
		super.setSlideFinishEnabled(false);
		// 禁用返回播放动画
		super.setBackAnimationEnabled(false);

		// 全屏设置
		super.setFullScreen();

		// Logging is started before the delayed check is scheduled, so anything the check does can
		// already be logged.
		MainApplication.startLogging(ui);

		// new Handler() binds to the calling thread's looper, so the runnable runs on that same
		// thread about SPLASH_DELAY_MS (2000 ms) later.
		new Handler().postDelayed(new LauncherCheckRunnable(this), SPLASH_DELAY_MS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean keyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			/* 系统按键禁用 */
			Logger.error(TAG, "禁用返回键");
			// Back is consumed without calling super, so the splash cannot be dismissed while it
			// waits; other keys fall through to the base class.
			return keyDown;
		default:
			keyDown = super.onKeyDown(keyCode, event);
			break;
		}
		return keyDown;
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader<byte[]> loader, byte[] data) {
	}

	public static Context getAppContext() {
		return context;
	}

	/**
	 * Returns the inherited ui field of the given instance, not of any current screen.
	 */
	public static FragmentActivity getActivity(LauncherUI ui) {
		return ui.ui;
	}

	public static String getTag() {
		return TAG;
	}
}
