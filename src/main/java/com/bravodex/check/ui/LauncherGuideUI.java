/*
 * Shows the launcher layout as a start screen that cannot be closed by swipe or the back key, with
 * the back animation turned off. All further work is handed to LauncherGuideHandler by sending it
 * message 1 from initMember. The loader callbacks are empty, so no background load produces data.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.KeyEvent;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import unnamed.LauncherGuideHandler;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * 应用程序引导页面
 */
public class LauncherGuideUI extends AbsLoaderUI {
	private static final String TAG = LauncherGuideUI.class.getSimpleName();

	Handler handler = new LauncherGuideHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		Logger.info(TAG, "onCreate()");

		// The layout is set before super.onCreate, so it is already in place when the base class's
		// setup runs.
		setContentView(R.layout.ui_launcher);
		super.onCreate(bundle);
	}

	@Override
	protected void initControl() {
		Logger.info(TAG, "initControl()");

	}

	@Override
	protected void initControlEvent() {
		Logger.info(TAG, "initControlEvent()");

	}

	@Override
	protected void initMember() {
		Logger.info(TAG, "initMember()");
		// 不允许手势滑屏回退关闭启动页面
		super.setSlideFinishEnabled(false);
		// 禁用返回播放动画
		super.setBackAnimationEnabled(false);

		Logger.info(TAG, "initMember():isLoginSuccesssed:" + UserSession.isLoginSucceeded());

		// Message code 1 is the only signal this screen sends, so what happens next depends
		// entirely on LauncherGuideHandler.
		handler.sendEmptyMessage(1);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean keyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			/* 系统按键禁用 */
			Logger.error(TAG, "禁用返回键");
			// Back is swallowed here: super.onKeyDown is skipped and false is returned. Every
			// other key still reaches the base class.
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

	public static boolean isLoginSucceeded() {
		return UserSession.isLoginSucceeded();
	}

	public static String getTag() {
		return TAG;
	}

	public static Context getAppContext() {
		return context;
	}

}
