/*
 * Screen for editing the network service platform name. It loads the saved "platformName"
 * preference into a text field, and the save button and the title bar's back button hand control
 * to PlatformConfirmListener and PlatformCancelListener. hideKeyboardAndFinish and the static
 * accessors give code outside this class a way to read the input, reach the prompt and close the
 * screen.
 */
package com.bravodex.check.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import unnamed.Logger;
import unnamed.PlatformCancelListener;
import unnamed.PlatformConfirmListener;
import unnamed.PreferencesHolder;
import unnamed.Prompt;
import unnamed.TitleBarFragment;

/**
 * 网络服务平台UI
 */
public class PlatformSelectUI extends AbsLoaderUI {
	private static final String TAG = LoginUI.class.getSimpleName();

	protected TitleBarFragment titleBar;
	private EditText platformNameInput;
	private Button saveButton;

	private Prompt promptDialog;

	@Override
	protected void onCreate(Bundle bundle) {
		Logger.info(TAG, "onCreate()");
		setContentView(R.layout.ui_platform_select);
		super.onCreate(bundle);
	}

	@Override
	protected void initControl() {

		titleBar = new TitleBarFragment();

		platformNameInput = (EditText) findViewById(R.id.platform_name);

		saveButton = (Button) findViewById(R.id.btn_save_platform_name);

		// The prompt is created once per initControl and is reached from outside only through
		// getPromptDialog.
		promptDialog = new Prompt(ui);
		promptDialog.resetBackground();
	}

	@Override
	protected void initMember() {
		super.addFgm(R.id.titleBar, titleBar);

		// Defaults to an empty string when the preference was never saved, which leaves the field
		// empty.
		String platformName = PreferencesHolder.getInstance().getString("platformName", "");
		platformNameInput.setText(platformName);
	}

	@Override
	protected void initControlEvent() {
		saveButton.setOnClickListener(new PlatformConfirmListener(this));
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
	public void onAttachedToWindow() {
		// The title is set before super.onAttachedToWindow and the back button is configured after
		// it. titleBar comes from initControl and is attached in initMember.
		titleBar.setTitle("修改网络服务平台");
		super.onAttachedToWindow();

		titleBar.getLeftButton().setVisibility(View.VISIBLE);
		titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleBar.getLeftButton().setOnClickListener(new PlatformCancelListener(this));
	}

	/**
	 * 隐藏键盘，并且关闭当前页面
	 */
	public final void hideKeyboardAndFinish() {
		// If the input method service is unavailable, the keyboard step is skipped but finish()
		// still runs.
		InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (systemService != null) {
			// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen. The name
			// field's window token identifies which window's keyboard to hide.
			systemService.hideSoftInputFromWindow(platformNameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		finish();
	}

	public static Prompt getPromptDialog(PlatformSelectUI platformSelectUI) {
		return platformSelectUI.promptDialog;
	}

	public static String getTag() {
		return TAG;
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

	public static EditText getPlatformNameInput(PlatformSelectUI ui) {
		return ui.platformNameInput;
	}
}
