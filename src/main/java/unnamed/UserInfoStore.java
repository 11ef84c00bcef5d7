/*
 * Reads the saved user as the first UserInfo row from the shared SQLiteSingle database and derives
 * the auto-login flag from it. Both methods query again on every call, so isCurrentAutoLogin
 * always reflects the latest saved state.
 */
package unnamed;

import com.bravodex.check.sqlite.bean.UserInfo;
import com.tools.sqlite.SQLiteSingle;

/**
 * 读取保存的用户信息(UserInfo表里唯一的一行)
 */
public final class UserInfoStore {
	private static final String TAG = UserInfoStore.class.getSimpleName();

	private UserInfoStore() {
	}

	/**
	 * Reads the stored row afresh on every call, so changes to the returned object are not saved.
	 * Null when no row is stored (demo login, after logout).
	 */
	public static UserInfo getUserInfo() {
		UserInfo userInfo = SQLiteSingle.getInstance().queryFirst(UserInfo.class);
		// The account is read only when a row exists, so logging never dereferences a null row.
		Logger.info(TAG, "getUserInfo():" + (userInfo == null ? null : userInfo.getAccount()));
		return userInfo;
	}

	/**
	 * 保存的用户是否选择了自动登录
	 */
	public static boolean isCurrentAutoLogin() {
		UserInfo userInfo = getUserInfo();
		// Returns false when no row is stored, so a missing user never counts as auto-login.
		return userInfo != null && userInfo.isAutoLogin();
	}
}
