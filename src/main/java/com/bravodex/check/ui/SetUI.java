/*
 * Runs the settings screen. initMember reads the saved refresh-time and location indices from
 * PreferencesHolder, shows their labels, builds the refresh-time dialog and adds the title bar,
 * and onClick dispatches each row by view id. A refresh time can be chosen through timeDialog or
 * through the wheel sheet, whose select button stores both the chosen index and the matching
 * interval from refreshIntervals. The password row is blocked for accounts listed in DemoAccounts.
 * The version row raises the static updateChecking flag, which showLatestVersionToast later
 * consumes.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.widget.wheel.WheelView;
import com.tools.app.AbsUI;
import com.tools.app.AbsLoaderUI;
import com.tools.app.Config;

import java.util.Iterator;
import java.util.Map;

import unnamed.AlertDialogBuilder;
import unnamed.AppInfo;
import unnamed.CloseSetListener;
import unnamed.ContentFgm;
import unnamed.DemoAccounts;
import unnamed.LocationSwitchListener;
import unnamed.Logger;
import unnamed.LogoutController;
import unnamed.NetworkUtil;
import unnamed.PreferencesHolder;
import unnamed.Prompt;
import unnamed.RefreshTimeSelectListener;
import unnamed.TimeDialog;
import unnamed.TitleBarFragment;
import unnamed.UpgradeController;
import unnamed.UserInfoStore;
import unnamed.UserSession;

public class SetUI extends AbsLoaderUI implements View.OnClickListener {

	private static final String TAG = SetUI.class.getSimpleName();

	/**
	 * Raised only when a version check starts from this screen, so the latest-version toast in
	 * showLatestVersionToast shows once for that check and is then cleared.
	 */
	public static boolean updateChecking = false;

	RelativeLayout reloadTimeItem;
	RelativeLayout updatePwdItem;
	RelativeLayout updateVersionItem;
	RelativeLayout aboutItem;
	RelativeLayout userNavItem;
	RelativeLayout myLocationItem;
	Button logoutButton;

	TextView versionText;
	TextView checkVersText;

	public TextView myLocationText;

	public TextView refreshTimeText;

	RelativeLayout timeSheetLayout;
	WheelView timeWheel;
	Button timeCancelButton;
	Button timeSelectButton;
	public String[] refreshTimeEntries;
	String[] locationEntries ;
	private TimeDialog timeDialog;

	protected TitleBarFragment titleBar;

	protected ContentFgm extraFgm = null;

	/**
	 * Interval in milliseconds for each refresh-time choice, matched by index to
	 * refreshTimeEntries: 10 s, 20 s, 30 s, 1 min, 5 min, 10 min; index 3 gives 60000.
	 */
	public long[] refreshIntervals = { 10 * 1000, 20 * 1000, 30 * 1000, 60 * 1000, 300 * 1000, 600 * 1000 };
	private int selectedTimeIndex = 0;
	/**
	 * Stays 0 until a time is picked on the wheel sheet; initMember restores only the index, not
	 * this value.
	 */
	private long refreshMillis = 0;
	private int locationIndex = 0;

	/**
	 * Empty until the password row is first tapped, then filled once and reused; saved in
	 * onSaveInstanceState and restored in onCreate.
	 */
	private String account = "";

	/**
	 * Returns the inherited static context, not one tied to this instance. The static accessors
	 * below read or write the private fields of whichever instance they are given.
	 */
	public static Context getAppContext() {
		return context;
	}

	public static String getTag() {
		return TAG;
	}

	public static int getSelectedTimeIndex(SetUI setUI) {
		return setUI.selectedTimeIndex;
	}

	public static void setSelectedTimeIndex(SetUI setUI, int index) {
		setUI.selectedTimeIndex = index;
	}

	public static void setRefreshMillis(SetUI setUI, long millis) {
		setUI.refreshMillis = millis;
	}

	public static long getRefreshMillis(SetUI setUI) {
		return setUI.refreshMillis;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_set);
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			account = savedInstanceState.getString("account");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("account", account);
	}

	@Override
	protected void initControl() {

		titleBar = new TitleBarFragment();
		reloadTimeItem = (RelativeLayout) findViewById(R.id.relative_reload_time);
		updatePwdItem = (RelativeLayout) findViewById(R.id.relative_update_pwd);
		updateVersionItem = (RelativeLayout) findViewById(R.id.relative_update_version);
		aboutItem = (RelativeLayout) findViewById(R.id.relative_about);
		userNavItem = (RelativeLayout) findViewById(R.id.relative_user_nav);
		myLocationItem = (RelativeLayout) findViewById(R.id.relative_my_location);
		logoutButton = (Button) findViewById(R.id.button_logout);
		refreshTimeText = (TextView) findViewById(R.id.tv_refresh_time);
		versionText = (TextView) findViewById(R.id.tv_version);// Current
																// version
		checkVersText = (TextView) findViewById(R.id.tv_check_vers);
		myLocationText = (TextView) findViewById(R.id.tv_my_location);
		timeSheetLayout = (RelativeLayout) findViewById(R.id.timeSheet);
		timeWheel = (WheelView) findViewById(R.id.wheelview_refresh_time);
		timeCancelButton = (Button) findViewById(R.id.timeCancel);
		timeSelectButton = (Button) findViewById(R.id.timeSelect);
	}

	@Override
	protected void initControlEvent() {
		updatePwdItem.setOnClickListener(this);
		updateVersionItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		reloadTimeItem.setOnClickListener(this);
		userNavItem.setOnClickListener(this);
		myLocationItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		timeSheetLayout.setOnClickListener(this);
		timeCancelButton.setOnClickListener(this);
		timeSelectButton.setOnClickListener(this);
	}

	@Override
	protected void initMember() {

		super.addFgm(R.id.titleBar, titleBar);

		refreshTimeEntries = getResources().getStringArray(R.array.refresh_time);
		// The saved index picks the label here and later the interval. It defaults to 2, the third
		// entry, and must lie inside the string array, or the array lookup throws.
		selectedTimeIndex = PreferencesHolder.getInstance().getInt("refresh_time_index", 2);
		refreshTimeText.setText(refreshTimeEntries[selectedTimeIndex]);

		locationEntries = getResources().getStringArray(R.array.my_location);
		locationIndex = PreferencesHolder.getInstance().getInt("my_location_index",0);
		myLocationText.setText(locationEntries[locationIndex]);

		AppInfo appInfo = new AppInfo(context);
		versionText.setText("v" + appInfo.getVersionName());
		// Off the public network, a suffix is appended to the check-version label's layout text.
		if (!Config.isPublicNetwork()) {
			checkVersText.setText(checkVersText.getText().toString() + "(内网)");
		}

		// Built once, with the index read above as its preselected row; a choice made in it goes
		// to RefreshTimeSelectListener, not through the wheel branch of onClick.
		timeDialog = new AlertDialogBuilder(this).setTitle("选择刷新时间")
				.setItems(refreshTimeEntries, selectedTimeIndex, new RefreshTimeSelectListener(this)).setCancelable(true).create();

		super.setSlideFinishEnabled(false);
	}

	@Override
	public void onAttachedToWindow() {

		// Runs after initMember has added titleBar; the left button is shown and styled as a back
		// button that closes the screen through CloseSetListener.
		titleBar.setTitle("设  置");
		super.setViewVisibility(titleBar.getLeftButton(), true);
		titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getLeftButton().setOnClickListener(new CloseSetListener(this));

		super.onAttachedToWindow();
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
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.relative_reload_time:
			timeDialog.show();
			break;

		case R.id.relative_update_pwd:
			// Resolved lazily: taken from the logged-in user when the session is active, otherwise
			// from the session's stored current account.
			if (account.length() == 0) {
				if (UserSession.loggedIn) {
					account = UserSession.currentUser.getAccount();
				} else {
					account = UserSession.getCurrentAccount();
				}
			}

			String curAccount = account;
			Map<String, String> demoMap = DemoAccounts.getAccounts();
			boolean isDemoAccount = false;
			// Every key is compared with the account. A null map means there are no demo accounts,
			// so the change-password screen opens.
			if (demoMap != null) {
				Iterator<Map.Entry<String, String>> iterator = demoMap.entrySet().iterator();
				while (iterator != null && iterator.hasNext()) {

					Map.Entry<String, String> item = (Map.Entry<String, String>) iterator.next();
					Logger.info(TAG, "key= " + (String) item.getKey() + " and value= " + (String) item.getValue());

					if (((String) item.getKey()).equals(curAccount)) {
						isDemoAccount = true;
					}
				}
			}
			if (isDemoAccount) {
				Prompt.showWarning(context, "演示账号无法修改密码.");
			} else {
				AbsUI.startUI(ui, UpdatePasswordUI.class);
			}

			break;
		case R.id.relative_update_version:

			// Without a network the check is not started, and updateChecking keeps its previous
			// value.
			if (!NetworkUtil.isNetworkAvailable(ui)) {
				Prompt.showError(ui, "无网络连接");
				return;
			}
			com.bravodex.check.sqlite.bean.UserInfo userInfo = null;
			if (UserInfoStore.getUserInfo() == null) {
				if (UserSession.currentUser != null) {
					userInfo = UserSession.currentUser;
				}
			}

			updateChecking = true;
			UpgradeController upgradeController = new UpgradeController(ui);
			upgradeController.checkUpgrade(true, "检查版本更新...");
			break;

		case R.id.relative_my_location:
			AlertDialogBuilder myLocationBuilder = new AlertDialogBuilder(ui);
			// Re-read on each click, so the preselected row matches the latest saved choice rather
			// than the value read in initMember.
			locationIndex = PreferencesHolder.getInstance().getInt("my_location_index", 0);
			myLocationBuilder.setItems(locationEntries, locationIndex,
					new LocationSwitchListener(this));
			myLocationBuilder.setTitle("我的位置").create().show();

			break;
		case R.id.relative_user_nav:
			PreferencesHolder.getInstance().putBoolean("isNewUserNav", true);
			AbsUI.startUI(ui, GuideUI.class);
			break;
		case R.id.relative_about:
			AbsUI.startUI(ui, AboutUI.class);
			break;
		case R.id.button_logout:
			// Logout runs only when Config does not disable it; otherwise the button does nothing.
			if (!Config.isLogoutDisabled()) {
				LogoutController lc = new LogoutController(ui);
				lc.execute();
			}
			break;
		// Tapping the sheet's backdrop or its cancel button hides the wheel without saving
		// anything.
		case R.id.timeSheet:
			timeSheetLayout.setVisibility(View.GONE);
			break;
		case R.id.timeCancel:
			timeSheetLayout.setVisibility(View.GONE);
			break;
		case R.id.timeSelect:
			// The wheel position indexes both arrays. Position 3 shows the fourth label and sets
			// refreshMillis to 60000, and that millisecond count is stored under
			// refresh_time_seconds next to the index.
			selectedTimeIndex = timeWheel.getCurrentItem();
			String selectedTime = refreshTimeEntries[selectedTimeIndex];
			refreshTimeText.setText(selectedTime);

			refreshMillis = refreshIntervals[selectedTimeIndex];
			Logger.info(TAG, "selectTimeNum:" + refreshMillis);
			PreferencesHolder.getInstance().putInt("refresh_time_index", selectedTimeIndex);
			PreferencesHolder.getInstance().putLong("refresh_time_seconds",
					refreshMillis);
			Prompt.showToast(context, "设置成功.  刷新时间为" + selectedTime);
			timeSheetLayout.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * Shows the toast only when a check from this screen raised the flag, then clears it, so a
	 * second call shows nothing until the next such check.
	 */
	public static void showLatestVersionToast(Context context) {
		if (updateChecking) {
			Prompt.showSuccess(context, "当前已是最新版本");
			updateChecking = false;
		}
	}

}
