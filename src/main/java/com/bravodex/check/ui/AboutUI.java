/*
 * About screen. The base class's onCreate runs the hooks, which add a title bar fragment and show
 * the version name read through AppInfo. The title and back button are set once the window is
 * attached. The loader hooks are left empty because this screen loads nothing.
 */
package com.bravodex.check.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import unnamed.AboutBackListener;
import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.TitleBarFragment;

/**
 * 关于：显示应用名称和版本号
 */
public class AboutUI extends AbsLoaderUI {
	private static final String TAG = AboutUI.class.getSimpleName();

	protected TitleBarFragment titleBar;
	private TextView versionView;

	@Override
	protected void onCreate(Bundle bundle) {
		Logger.info(TAG, "onCreate()");
		// The layout must be set before super.onCreate. The base onCreate calls initControl, which
		// looks up about_version in this layout.
		setContentView(R.layout.ui_about);
		super.onCreate(bundle);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBarFragment();
		versionView = (TextView) findViewById(R.id.about_version);
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		super.addFgm(R.id.titleBar, titleBar);

		AppInfo appInfo = new AppInfo(context);
		// context is the application context that the base onCreate stores before it calls
		// initMember.
		versionView.setText("版本号：v" + appInfo.getVersionName());
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("关于");
		super.setViewVisibility(titleBar.getLeftButton(), true);
		titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		// The back button closes the screen through AboutBackListener. The slide gesture from the
		// base class also closes it.
		titleBar.getLeftButton().setOnClickListener(new AboutBackListener(this));
		super.onAttachedToWindow();
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		// This returns null because there is nothing to load.
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader<byte[]> loader, byte[] data) {
	}
}
