/*
 * Login screen that binds the account, password and auto-login controls and attaches listeners for
 * login, saved-account login, password change, platform selection and the remember toggle.
 * initMember prefills the fields in a fixed order of precedence. The stored account and password
 * come first, then an expiry or a pending password update blanks the password, and finally a
 * just-logged-out account name overrides the account field. Static accessors let code outside this
 * class reach the private inputs.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.tools.app.AbsUI;
import com.tools.app.AbsLoaderUI;

import unnamed.EmptyClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginController;
import unnamed.LoginHandler;
import unnamed.LogoutController;
import unnamed.Logger;
import unnamed.OpenPlatformSelectListener;
import unnamed.OpenUpdatePasswordListener;
import unnamed.Preferences;
import unnamed.PreferencesHolder;
import unnamed.RememberCheckListener;
import unnamed.SavedAccountLoginListener;
import unnamed.TitleBarFragment;
import unnamed.UserInfoStore;

public class LoginUI extends AbsLoaderUI {
	private static final String TAG = LoginUI.class.getSimpleName();

	public LoginController loginController;

	// SAVE ACCOUNT AND PASSWORD
	public String savedAccount = "";
	public String savedPassword = "";

	private Handler handler = new LoginHandler(this);

	/**
	 * Thin wrapper over the inherited isEmptyString, so its handling of null and blank input is
	 * exactly that method's.
	 */
	public static boolean isBlank(String value) {
		return isEmptyString(value);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		setContentView(R.layout.ui_login);
		super.onCreate(bundle);
	}

	protected TitleBarFragment titleBar;
	private TextView changePwdView;
	private Button loginButton;
	private Button visitorButton;
	private EditText userNameInput;
	private EditText passwordInput;
	private CheckBox autoLoginCheckBox;
	private Button platformSelectButton;

	@Override
	protected void initControl() {
		// The title bar fragment is only created here. It is attached to R.id.titleBar in
		// initMember and configured in onAttachedToWindow, so both of those depend on this having
		// run.
		titleBar = new TitleBarFragment();
		changePwdView = (TextView) findViewById(R.id.tv_change_pwd);
		loginButton = (Button) findViewById(R.id.imageView_loginbtn);
		visitorButton = (Button) findViewById(R.id.imageView_login_visitor);
		userNameInput = (EditText) findViewById(R.id.editText_userName);
		passwordInput = (EditText) findViewById(R.id.editText_pwd);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.cb_auto_login);
		platformSelectButton = (Button) findViewById(R.id.platform_select);
	}

	@Override
	protected void initControlEvent() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		visitorButton.setOnClickListener(new SavedAccountLoginListener(this));
		changePwdView.setOnClickListener(new OpenUpdatePasswordListener(this));
		platformSelectButton.setOnClickListener(new OpenPlatformSelectListener(this));
		autoLoginCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this));
	}

	@Override
	protected void initMember() {
		super.setSlideFinishEnabled(false);
		super.addFgm(R.id.titleBar, titleBar);
		Preferences pHolder = PreferencesHolder.getInstance();
		// Prefill happens only when the "userInfoSaved" preference is true and a stored record
		// exists; otherwise the fields keep their layout defaults.
		if (pHolder.getBoolean("userInfoSaved")) {
			UserInfo info = UserInfoStore.getUserInfo();
			if (info != null) {
				String account = info.getAccount();
				userNameInput.setText(account);
				String passwd = info.getPassword();
				// When the stored info counts as expired, the account stays filled but the
				// password is blanked, which forces the user to enter it again.
				boolean _GTE_7_DAYS = LoginController.isUserInfoExpired();
				if (_GTE_7_DAYS) {
					passwordInput.setText("");
					Logger.info(TAG, "用户登录超过7天");
				} else {
					// A pending password change also blanks the password. The flag is reset here,
					// so only this one visit to the screen is affected.
					if (UpdatePasswordUI.updateInProgress) {
						passwordInput.setText("");
						UpdatePasswordUI.updateInProgress = false;
					} else {
						passwordInput.setText(passwd);
					}
				}
				// setChecked notifies a checked-change listener only if one is already set and the
				// state actually changes.
				boolean isAutoLogin = info.isAutoLogin();
				autoLoginCheckBox.setChecked(isAutoLogin);
			}
		}

		// 注销的账号
		if (LogoutController.logoutAccount.length() > 0) {
			Logger.info(TAG, "LogoutTask.logoutAccount:" + LogoutController.logoutAccount);
			userNameInput.setText(LogoutController.logoutAccount);
			LogoutController.logoutAccount = "";
		}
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
	public void onAttachedToWindow() {
		// The left button is made visible and given EmptyClickListener before
		// super.onAttachedToWindow runs.
		titleBar.setTitle("手机查车");
		super.setViewVisibility(titleBar.getLeftButton(), true);
		titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_titlebar);
		titleBar.getLeftButton().setOnClickListener(new EmptyClickListener(this));
		super.onAttachedToWindow();
	}

	public static EditText getUserNameInput(LoginUI ui) {
		return ui.userNameInput;
	}

	public static EditText getPasswordInput(LoginUI ui) {
		return ui.passwordInput;
	}

	public static CheckBox getAutoLoginCheckBox(LoginUI ui) {
		return ui.autoLoginCheckBox;
	}

	/**
	 * Opens LoginUI through AbsUI.startClearTopUI with the caller's context.
	 */
	public static void startLoginClearTop(final Context context) {
		AbsUI.startClearTopUI(context, LoginUI.class);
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

	public static FragmentActivity getActivity(LoginUI ui) {
		return ui.ui;
	}

	public static String getTag() {
		return TAG;
	}
}
