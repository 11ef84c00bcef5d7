/*
 * Launch-time routing. When the stored user info has expired, it opens the login screen.
 * Otherwise, if a connection, the stored-user flag and the current user's auto-login flag are all
 * true, it logs in silently with the stored account and password. In every other case it opens the
 * guide screen (first login) or the login screen. The launcher is closed on every path except the
 * silent login, where LoginController takes over.
 */
package unnamed;

import com.bravodex.check.R;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.bravodex.check.ui.GuideUI;
import com.bravodex.check.ui.LauncherUI;
import com.bravodex.check.ui.LoginUI;
import com.tools.app.AbsUI;
import com.tools.net.NetworkState;

public final class LauncherCheckRunnable implements Runnable {
	final LauncherUI ui;

	public LauncherCheckRunnable(LauncherUI launcherUI) {
		ui = launcherUI;
	}

	@Override
	public final void run() {
		//提示框
        Prompt prompt = new Prompt(LauncherUI.getAppContext());
        prompt.resetBackground();
        // Error icon for the no-network message below.
        prompt.setIcon(R.drawable.tools_prompt_error);

        // 判断session过期
        boolean isTimeout = LoginController.isUserInfoExpired();
        if (isTimeout) {
        	// 跳转至登录界面
        	Logger.error(LauncherUI.getTag(), "Login is Timeout.");
        	AbsUI.startUI(LauncherUI.getAppContext(), LoginUI.class);
        	AbsUI.stopUI(LauncherUI.getActivity(ui));
        }
        else {
            NetworkState netState = new NetworkState(LauncherUI.getActivity(ui));
            // 判断有无网络连接
            if (!netState.isConnected()) {
            	// Only a warning: the flow continues, and without a connection it always falls to
            	// the guide or login branch.
            	prompt.setMessage("无网络连接.");
            	prompt.show();
            }

        	// 判断用户信息存储标志
        	boolean isStored = PreferencesHolder.getInstance().getBoolean("userInfoSaved");

            // 检查当前用户的自动登录标志
            if (netState.isConnected() && isStored && UserInfoStore.isCurrentAutoLogin()) {
        		Logger.info(LauncherUI.getTag(), "isCurrentAutoLogin() = true");
            	// 取得当前用户登录信息
            	UserInfo userInfo = UserInfoStore.getUserInfo();
            	String account = userInfo.getAccount();
            	String password = userInfo.getPassword();

        		// 登录
        		LoginController login = new LoginController(LauncherUI.getActivity(ui), account, password);
        		// Runs as auto-login with the checkbox setting false, and the dialog is
        		// non-closable and not shown, so the login happens without visible input.
        		login.setAutoLogin(true);
        		login.setCheckedAutoLogin(false);
        		login.lockDialogCloseable();
        		login.setDialogShowable(false);
        		// NOTE: keep the original incoming Intent
        		login.setNextIntent(LauncherUI.getActivity(ui).getIntent());
                login.execute();
            }
            else { //自动登陆为false,提示输入用户名和密码
            	Logger.info(LauncherUI.getTag(), "isCurrentAutoLogin() = false");
            	if (PreferencesHolder.getInstance().getBoolean("isFirst_login")) {
            		//跳转指南页面
                	AbsUI.startUI(LauncherUI.getAppContext(), GuideUI.class);
            	}else {
            		//跳转登陆页面
                	AbsUI.startUI(LauncherUI.getAppContext(), LoginUI.class);
            	}
            	// The launcher closes after either screen is started.
            	AbsUI.stopUI(LauncherUI.getActivity(ui));
            }
        }
	}
}
