/*
 * Process-wide static login state: a private success flag with logging accessors, a public
 * loggedIn flag and current user, and a lookup of the account column in the UserInfo table.
 */
package unnamed;

import com.bravodex.check.sqlite.bean.UserInfo;
import com.tools.sqlite.SQLiteManager;
import com.tools.sqlite.SQLiteSingle;

/**
 * 
 * <:description> [用户登录]
 */
public class UserSession {

	private final static String TAG = UserSession.class.getSimpleName();

	private static boolean loginSucceeded = false;
	/**
	 * The methods here never touch loggedIn or currentUser, so they are independent of
	 * loginSucceeded.
	 */
	public static boolean loggedIn = false;

	public static UserInfo currentUser = null;

	/**
	 * 判断登录是否成功.
	 */
	public static boolean isLoginSucceeded() {
		Logger.error(TAG, "isLoginSuccesssed():" + loginSucceeded);
		return loginSucceeded;
	}

	public static void setLoginSucceeded(boolean loginSucceeded) {
		Logger.error(TAG, "setLoginSuccesssed():" + loginSucceeded);
		UserSession.loginSucceeded = loginSucceeded;
	}

	public static String getCurrentAccount() {
		SQLiteManager db = SQLiteSingle.getInstance();
		// The table name is UserInfo's simple class name, and queryRowString reads its account
		// column.
		String account = db.queryRowString(UserInfo.class.getSimpleName(),
				"account");
		Logger.error(TAG, "getCurrentAccount():" + account);
		return account;

	}
}
