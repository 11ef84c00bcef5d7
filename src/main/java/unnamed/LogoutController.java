/*
 * Logs the user out. execute runs a LogoutTask, and on a success reply that task calls the static
 * logout. logout clears the session flag and stored user, closes every screen except LoginUI, then
 * calls LoginUI.startLoginClearTop.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.bravodex.check.R;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.bravodex.check.ui.LoginUI;
import com.tools.sqlite.SQLiteSingle;

public class LogoutController {
	
	static final String TAG = LogoutController.class.getSimpleName();
	
	protected FragmentActivity activity = null;
	
	protected int titleRes = 0;
	protected Object[] params = null;
	protected boolean dialogShowable = true;
	protected boolean dialogCloseable = true;
	
	/**
	 * Set only when the session came from the stored user record; otherwise it keeps its previous
	 * value.
	 */
	public static String logoutAccount = "";
	
	protected HttpTask task;
	
	public LogoutController(FragmentActivity activity) {
		this.activity = activity;
		
		this.titleRes = R.string.logout_loading;
		this.params = null;
	}
	
	public final void execute() {
		this.task = new LogoutTask(this, this.activity, this.titleRes);
		this.task.setDialogShowable(this.dialogShowable);
		this.task.setDialogCloseable(this.dialogCloseable);
		if (task != null) {
			this.task.execute("");
		}
	}
	
	public static void logout(FragmentActivity activity) {
		// A session-only login is ended by clearing its flag. Otherwise the stored user's
		// auto-login is switched off and its account remembered before the UserInfo table is
		// emptied.
		UserSession.setLoginSucceeded(false);
		if (UserSession.loggedIn) {
			UserSession.loggedIn = false;
		} else if (UserInfoStore.getUserInfo() != null) {
			UserInfoStore.getUserInfo().setAutoLogin(false);
			logoutAccount = UserInfoStore.getUserInfo().getAccount();
			Logger.info(TAG, "logoutAccount:" + logoutAccount);
		}
		SQLiteSingle.getInstance().deleteTable(UserInfo.class);
		Class[] clzs = new Class[] { LoginUI.class };
		ActivityStack.getInstance().finishOthers(clzs); // 清理已经打开的Activity 除了LoginUI
		LoginUI.startLoginClearTop(activity);
	}
}
