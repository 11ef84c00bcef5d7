/*
 * Static helper that recognises a not-logged-in server reply, shows a toast and sends the user
 * back to LoginUI. It returns without effect on any null or empty input.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bravodex.check.ui.LoginUI;
import com.tools.app.AbsLoaderUI;

/**
 * 
 * <:description> [Session错误处理类]
 */
public class SessionErrorHandler {

	private final static String TAG = SessionErrorHandler.class.getSimpleName();

	/**
	 * Null and zero length are treated alike; whitespace counts as content.
	 */
	private static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	public static void handleSessionError(FragmentActivity activity, String result, String resultInfo) {
		if (activity == null || isEmpty(result) || isEmpty(resultInfo)) {
			return;
		}
		Context appContext = activity.getApplicationContext();
		if (appContext != null) {
			// Only result "error" together with the login-required message, both compared ignoring
			// case, triggers the redirect; all other replies are ignored.
			if ("error".equalsIgnoreCase(result) && resultInfo.equalsIgnoreCase("请先登录")) {
				Toast.makeText(appContext, "Session超时,请先登录.", Toast.LENGTH_SHORT).show();
				// 跳转到登陆界面
				AbsLoaderUI.startClearTaskUI(appContext, LoginUI.class);
			}
		}
	}
}
