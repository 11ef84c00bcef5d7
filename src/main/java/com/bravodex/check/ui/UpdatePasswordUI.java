/*
 * Runs the change-password screen. initMember adds the title bar, takes the user name from the
 * session when none was restored, and prepares the shared promptView and the loader callbacks.
 * submitPasswordUpdate checks the inputs in a fixed order and shows the first failing rule through
 * promptView. When every rule passes, it stores the request URL and encoded parameters in fields
 * and starts the loader with loaderId. The static accessors expose these fields and the host
 * activity, and onDestroy releases the loader.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.UpdatePwd1Bean;
import com.tools.app.AbsLoaderUI;
import com.tools.bean.BeanTool;
import com.tools.net.NetworkState;

import unnamed.Prompt;
import unnamed.Logger;
import unnamed.NetConfig;
import unnamed.TitleBarFragment;
import unnamed.UpdatePasswordClickListener;
import unnamed.UpdatePasswordFinishListener;
import unnamed.UpdatePasswordLoaderCallbacks;
import unnamed.ServiceUrls;
import unnamed.UserInfoStore;
import unnamed.UserSession;

public class UpdatePasswordUI extends AbsLoaderUI {

	public static final String TAG = UpdatePasswordUI.class.getSimpleName();

	public static boolean updateInProgress = false;

	private int loaderId = 0;
	private LoaderCallbacks loaderCallbacks;

	private Button updateButton;
	private TextView userNameText;
	private EditText userNameEdit;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText repeatPasswordEdit;

	private String userName = "";

	/**
	 * Filled only by a submission that passes every check; until then both stay null.
	 */
	private String requestUrl = null;
	private String requestParams = null;
	private Prompt promptView;

	private TitleBarFragment titleBar;

	public static FragmentActivity getHostActivity(UpdatePasswordUI passwordUI) {
		return passwordUI.ui;
	}

	public static LoaderManager getUiLoaderManager(UpdatePasswordUI passwordUI) {
		return passwordUI.loaderManager;
	}

	public static String getRequestUrl(UpdatePasswordUI passwordUI) {
		return passwordUI.requestUrl;
	}

	public static String getRequestParams(UpdatePasswordUI passwordUI) {
		return passwordUI.requestParams;
	}

	public static Prompt getPromptView(UpdatePasswordUI passwordUI) {
		return passwordUI.promptView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restored first, so initMember, which looks up the session only when userName is empty,
		// keeps the saved name.
		if (savedInstanceState != null) {
			userName = savedInstanceState.getString("UserName");
		}
		setContentView(R.layout.update_password_view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("UserName", userName);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBarFragment();

		updateButton = (Button) ui.findViewById(R.id.button_updatepwd);
		userNameText = (TextView) ui.findViewById(R.id.textView_userName);
		userNameEdit = (EditText) ui.findViewById(R.id.editText_userName);
		oldPasswordEdit = (EditText) ui.findViewById(R.id.editText_old_password);
		newPasswordEdit = (EditText) ui.findViewById(R.id.editText_new_password);
		repeatPasswordEdit = (EditText) ui.findViewById(R.id.editText_repeat_password);

	}

	@Override
	protected void initControlEvent() {
		updateButton.setOnClickListener(new UpdatePasswordClickListener(this));
	}

	@Override
	protected void initMember() {

		super.addFgm(R.id.titleBar, titleBar);

		// With a name, the read-only label shows it. Without one, the editable field appears so
		// the account can be typed; submitPasswordUpdate reads that field when no saved user row
		// exists.
		if (userName.length() == 0) {
			userName = UserSession.getCurrentAccount();
		}

		if (isEmptyString(userName)) {
			userNameText.setVisibility(View.GONE);
			userNameEdit.setVisibility(View.VISIBLE);
		} else {
			userNameText.setVisibility(View.VISIBLE);
			userNameText.setText(userName);
		}

		// One prompt serves every validation message; its icon starts as a warning and
		// submitPasswordUpdate switches it to error.
		promptView = new Prompt(context);
		promptView.resetBackground();
		promptView.setIcon(R.drawable.tools_prompt_warning);

		if (loaderCallbacks == null) {
			loaderCallbacks = new UpdatePasswordLoaderCallbacks(this);
		}

	}

	// 提交修改密码
	public static void submitPasswordUpdate(UpdatePasswordUI ui) {

		// The account, and the password to check against, come from the saved user row when one
		// exists, else from the typed fields.
		String account = "";
		String password = "";
		com.bravodex.check.sqlite.bean.UserInfo userinfo = UserInfoStore.getUserInfo();
		if (userinfo != null) {
			account = userinfo.getAccount();
			// A saved row whose password was cleared (after a change) takes the typed old password.
			password = isEmptyString(userinfo.getPassword()) ? ui.oldPasswordEdit.getText().toString().trim()
					: userinfo.getPassword();
		} else {
			account = ui.userNameEdit.getText().toString().trim();
			password = ui.oldPasswordEdit.getText().toString().trim();
		}

		ui.promptView.setIcon(R.drawable.tools_prompt_error);
		String oldPassword = ui.oldPasswordEdit.getText().toString();
		String newPassword = ui.newPasswordEdit.getText().toString();
		String repeatPassword = ui.repeatPasswordEdit.getText().toString();

		// Runs before the other checks and rejects any field that is non-empty but only
		// whitespace; three spaces in the new-password box fail here with the generic failure
		// message rather than the enter-new-password one.
		if (oldPassword.length() > 0 && oldPassword.trim().length() == 0
				|| newPassword.length() > 0 && newPassword.trim().length() == 0 || repeatPassword.length() > 0
				&& repeatPassword.trim().length() == 0) {
			Logger.info(TAG, "输入有空格.");
			ui.promptView.setMessage("密码修改失败");
			ui.promptView.show();

		} else if (isEmptyString(account)) {
			Logger.info(TAG, "获取账号为空！UserName == " + account);
			ui.promptView.setMessage("请输入账号！");
			ui.promptView.show();

		} else if (isEmptyString(password)) {
			Logger.info(TAG, "获取密码为空！Password == " + password);
			ui.promptView.setMessage("请输入旧密码！");
			ui.promptView.show();
		} else if (isEmptyString(oldPassword)) {
			ui.promptView.setMessage("请输入旧密码！");
			ui.promptView.show();
		} else if (!oldPassword.equals(password)) {
			ui.promptView.setMessage("旧密码不正确！");
			ui.promptView.show();
		} else if (isEmptyString(newPassword)) {
			ui.promptView.setMessage("请输入新密码！");
			ui.promptView.show();
		} else if (isEmptyString(repeatPassword)) {
			ui.promptView.setMessage("请输入确认密码！");
			ui.promptView.show();
		} else if (newPassword.length() < 6) {
			ui.promptView.setMessage("新密码不能少于6位！");
			ui.promptView.show();
		} else if (repeatPassword.length() < 6) {
			ui.promptView.setMessage("确认密码不能少于6位！");
			ui.promptView.show();
		} else if (!repeatPassword.equals(newPassword)) {
			ui.promptView.setMessage("两次输入密码不一致！");
			ui.promptView.show();
		} else if (password.equals(newPassword)) {
			ui.promptView.setMessage("新旧密码不能一致！");
			ui.promptView.show();
		} else if (!new NetworkState(ui.ui).isConnected()) {
			Logger.error(TAG, "update password error. NetworkState not connect");
			ui.promptView.showWithIcon(R.drawable.tools_prompt_error, "无网络连接.");
		} else {

			// 配置URL; the account and passwords go in the POST body, not the URL
			UpdatePwd1Bean bean = new UpdatePwd1Bean();
			// The bean carries the account, the checked old password and the new one; BeanTool
			// encodes it with NetConfig's input encoding into requestParams.
			bean.setAccount(account);
			bean.setPassword(password);
			bean.setNewPassword(newPassword);

			ui.requestUrl = ServiceUrls.getChangePasswordUrl();
			ui.requestParams = BeanTool.toURLEncoder(bean, NetConfig.getInputEncoding());
			Logger.info("UpdatePasswordActivity---url", ServiceUrls.getChangePasswordUrl());
			// loaderId is always 0, so every submission goes through one loader slot, which
			// onDestroy destroys; the request fields are set just before this call.
			ui.loaderManager.initLoader(ui.loaderId, null, ui.loaderCallbacks);
		}
	}

	/* 隐藏软键盘 */
	public final void hideKeyboard() {
		// Any view's window token identifies the window; HIDE_NOT_ALWAYS leaves a keyboard that
		// was forced open still showing.
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.oldPasswordEdit
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onDestroy() {
		// The loader is destroyed before the base teardown, so it delivers no result to this
		// finishing screen.
		this.loaderManager.destroyLoader(loaderId);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onAttachedToWindow() {

		titleBar.setTitle("修改密码");
		titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back_selector);

		titleBar.getLeftButton().setOnClickListener(new UpdatePasswordFinishListener(this));

		super.onAttachedToWindow();
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
	}

}
