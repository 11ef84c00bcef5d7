/*
 * Home screen that lays out six buttons, shapes the first row from the first character of the
 * user's permission string, and wires each button to its listener. The permission comes from the
 * stored user, falls back to the session user, and survives recreation through the saved instance
 * state. On attach the screen may start an upgrade check. A new intent carrying a "cls" extra is
 * forwarded to that activity, and back asks for exit confirmation instead of closing.
 */
package com.bravodex.check.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.tools.app.AbsLoaderUI;
import com.tools.task.UpgradeTask;

import unnamed.AlertDialogBuilder;
import unnamed.AppInfo;
import unnamed.FlowLogManager;
import unnamed.ContentFgm;
import unnamed.DismissDialogListener;
import unnamed.InfoFeedbackClickListener;
import unnamed.LogoutConfirmListener;
import unnamed.Logger;
import unnamed.MainUndevelopedAltClickListener;
import unnamed.MainUndevelopedClickListener;
import unnamed.OpenCarListListener;
import unnamed.Prompt;
import unnamed.ReportClickListener;
import unnamed.SetClickListener;
import unnamed.UpgradeController;
import unnamed.UserInfoStore;
import unnamed.UserSession;

/**
 * 主页
 */
public class MainUI extends AbsLoaderUI {
	private static final String TAG = MainUI.class.getSimpleName();

	protected ContentFgm mainFragment = null;
	Prompt promptDialog = null;
	private int layoutId;
	/**
	 * Default used when no user record supplies a permission. Only its first character is ever
	 * read, and only '0' or '1' change the layout.
	 */
	private String permission = "111111";
	private LinearLayout pointLayout;
	private LinearLayout itemContainer;
	// 主页按钮
	private LinearLayout myCarButton;
	private LinearLayout reportButton;
	private LinearLayout infoBackButton;
	private LinearLayout infoSearchButton;
	private LinearLayout searchNavButton;
	private LinearLayout settingButton;
	// 信息查询选项
	private ImageView itemIcon;
	private TextView itemLabel;
	// 导航选项
	private ImageView navIcon;

	@Override
	protected void onCreate(Bundle bundle) {
		Logger.info(TAG, "onCreate()");

		// initControl chooses its view ids by comparing against this value.
		layoutId = R.layout.ui_main2;

		setContentView(layoutId);

		super.onCreate(bundle);
		if (bundle != null) {
			layoutId = R.layout.ui_main2;
			// A saved permission replaces the default, but initControl overwrites it again
			// whenever a stored or session user exists.
			permission = bundle.getString("permission");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Stores the permission so that onCreate can restore it when the screen is recreated.
		bundle.putString("permission", permission);
	}

	@Override
	protected void initControl() {

		// The stored record wins; the session user is used only when nothing is stored.
		UserInfo userInfo = UserInfoStore.getUserInfo();
		if (userInfo == null && UserSession.currentUser != null) {
			userInfo = UserSession.currentUser;
		}
		if (userInfo != null) {
			permission = userInfo.getPermission();
		}

		if (layoutId == R.layout.ui_main) {
			myCarButton = (LinearLayout) ui.findViewById(R.id.buttonMyCar);
			reportButton = (LinearLayout) ui.findViewById(R.id.buttonReport);
			infoBackButton = (LinearLayout) ui.findViewById(R.id.buttonInfoBack);
			infoSearchButton = (LinearLayout) ui.findViewById(R.id.buttonInfoSearch);
			searchNavButton = (LinearLayout) ui.findViewById(R.id.buttonSearchNav);
			settingButton = (LinearLayout) ui.findViewById(R.id.buttonSetting);
			// 权限首位为0时隐藏上报按钮
			if (permission != null && permission.charAt(0) == '0') {
				reportButton.setVisibility(View.GONE);
			}
			pointLayout = (LinearLayout) ui.findViewById(R.id.linear_point);

		} else if (layoutId == R.layout.ui_main2) {
			myCarButton = (LinearLayout) ui.findViewById(R.id.linear_1_0);
			reportButton = (LinearLayout) ui.findViewById(R.id.linear_0_0);
			infoBackButton = (LinearLayout) ui.findViewById(R.id.linear_2_0);
			infoSearchButton = (LinearLayout) ui.findViewById(R.id.linear_0_1);
			searchNavButton = (LinearLayout) ui.findViewById(R.id.linear_0_2);
			settingButton = (LinearLayout) ui.findViewById(R.id.linear_2_1);
			itemContainer = (LinearLayout) ui.findViewById(R.id.linear_0);
			Logger.info(TAG, "permission: " + permission);
			// With "011111", the first row gets weight 3 and the info-search cell is hidden.
			// infoSearchButton then points at linear_0_0, restyled green with the info-search
			// label and icon, and the nav button turns yellow. With "111111", the row gets weight
			// 4 and both cells stay visible. Any other first character leaves the inflated layout
			// untouched.
			if (permission != null) {
				// 根据权限首位调整首行按钮的布局
				if (permission.charAt(0) == '0') {
					itemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
					infoSearchButton.setVisibility(View.GONE);

					// From here infoSearchButton and reportButton reference the same view, so only
					// one click listener can remain on it.
					infoSearchButton = (LinearLayout) ui.findViewById(R.id.linear_0_0);
					infoSearchButton.setBackgroundResource(R.drawable.main_btn_green);
					searchNavButton.setBackgroundResource(R.drawable.main_btn_yellow);
					// 设置导航图标
					navIcon = (ImageView) ui.findViewById(R.id.img_main_icon_2);
					navIcon.setImageResource(R.drawable.main_icon_nav1);

					itemLabel = (TextView) ui.findViewById(R.id.tv_main_item_0);
					itemLabel.setText("信息查询");
					itemIcon = (ImageView) ui.findViewById(R.id.img_main_icon_0);
					itemIcon.setImageResource(R.drawable.main_icon_infosearch1);
				} else if (permission.charAt(0) == '1') {
					itemContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4));
					reportButton.setVisibility(View.VISIBLE);
					infoSearchButton.setVisibility(View.VISIBLE);
					navIcon = (ImageView) ui.findViewById(R.id.img_main_icon_2);
					navIcon.setImageResource(R.drawable.main_icon_nav);
					itemIcon = (ImageView) ui.findViewById(R.id.img_main_icon_0);
					itemIcon.setImageResource(R.drawable.main_icon_report);
				}
			}
		}
	}

	@Override
	protected void initControlEvent() {
		myCarButton.setOnClickListener(new OpenCarListListener(this));

		reportButton.setOnClickListener(new ReportClickListener(this));

		infoBackButton.setOnClickListener(new InfoFeedbackClickListener(this));

		// When permission starts with '0', this call replaces the ReportClickListener set above on
		// the same view, so that cell uses MainUndevelopedClickListener.
		infoSearchButton.setOnClickListener(new MainUndevelopedClickListener(this));

		searchNavButton.setOnClickListener(new MainUndevelopedAltClickListener(this));

		settingButton.setOnClickListener(new SetClickListener(this));
	}

	@Override
	protected void initMember() {
		Logger.info(TAG, "initMember()");

		super.setSlideFinishEnabled(false);// 禁用右滑手势
		// The prompt is built from the shared static context, not from this activity instance.
		this.promptDialog = new Prompt(MainUI.getAppContext());
		promptDialog.resetBackground();
		promptDialog.setIcon(R.drawable.tools_prompt_warning);

		// FlowLogManager is initialised with the application context it derives from ui.
		FlowLogManager.getInstance().init(FlowLogManager.getApplicationContext(ui));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.info(TAG, "onNewIntent()");
		Logger.info(TAG, "------ skipUI() start ------");
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Only a non-empty "cls" extra triggers forwarding; "id" is read and logged but
				// not used further.
				String cls = bundle.getString("cls");
				int id = bundle.getInt("id");
				Logger.info(TAG, "cls:" + cls);
				Logger.info(TAG, "id:" + id);

				if (!AbsLoaderUI.isEmptyString(cls)) {
					// The incoming intent itself is retargeted, so its extras travel along.
					// setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which
					// Android requires when starting from a context that is not an activity.
					intent.setClassName(context, cls);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					Logger.info(TAG, "------ skipUI() end ------");
				}
			}
		}

		super.onNewIntent(intent);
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
		UserInfo userInfo = UserInfoStore.getUserInfo();
		if (userInfo == null && UserSession.currentUser != null) {
			userInfo = UserSession.currentUser;
		}
		// 检测强制升级
		UpgradeTask upgradeTask = new UpgradeTask(ui);
		AppInfo appInfo = new AppInfo(MainUI.getAppContext());

		// With no user record the upgrade check always runs. Otherwise it runs only when
		// UpgradeTask.isNewVersion returns true for the installed version compared with the
		// version stored on the user.
		boolean forceUpgrade = true;
		if (userInfo != null) {
			Logger.info(TAG, "appInfo.getVersion:" + appInfo.getVersion() + "   userInfo.getVersion:" + userInfo.getVersion());
			forceUpgrade = UpgradeTask.isNewVersion(appInfo.getVersion(), userInfo.getVersion());
		}

		if (forceUpgrade) {
			UpgradeController upgrade = new UpgradeController(ui);
			upgrade.checkUpgrade(false, "");
		}

		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		/* 不支持返回上一个界面 */
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("退出提示");
		String message = "您确定退出吗？";
		builder.setMessage(message);
		builder.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).create().show();
	}

	public static void startMain(final Context context, final Intent intent) {
		// Starts MainUI with the caller's intent through AbsLoaderUI.startUI.
		AbsLoaderUI.startUI(context, MainUI.class, intent);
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

	public static FragmentActivity getActivity(MainUI ui) {
		return ui.ui;
	}
}
