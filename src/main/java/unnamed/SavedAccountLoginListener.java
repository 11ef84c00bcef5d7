/*
 * Logs in with a preset account. After a connectivity check, it takes the first entry of
 * DemoAccounts' map as the account and password, stores them on LoginUI, and runs a
 * LoginController with auto-login off and a visible, non-closable dialog.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.LoginUI;
import com.tools.net.NetworkState;

import java.util.Iterator;
import java.util.Map;

/**
 * 类描述: 登陆按钮点击监听
 */
public final class SavedAccountLoginListener implements View.OnClickListener {
	final LoginUI ui;

	public SavedAccountLoginListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onClick(View view) {
		NetworkState netState = new NetworkState(LoginUI.getActivity(ui));
        // 网络连接不可用
        if (!netState.isConnected()) {
            Prompt prmt = new Prompt(LoginUI.getAppContext());
            prmt.resetBackground();
            prmt.setIcon(R.drawable.tools_prompt_error);
            prmt.setMessage("无网络连接.");
            prmt.show();
            return;
        }

        // Each key is an account and its value is that account's password; the map's iteration
        // order decides which entry counts as first.
        Map accounts = DemoAccounts.getAccounts();
        if (accounts != null) {
            Iterator iterator = accounts.entrySet().iterator();
            if (iterator != null) {
                // With an empty map, the saved fields keep whatever they already held, and the
                // login still runs with those values.
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Logger.info(LoginUI.getTag(), "key= " + (String) entry.getKey());
                    ui.savedAccount = (String) entry.getKey();
                    ui.savedPassword = (String) entry.getValue();
                }

                Logger.info(LoginUI.getTag(), "accounts:" + ui.savedAccount);

                // 创建对象
                ui.loginController = new LoginController(
                		LoginUI.getActivity(ui),
                        ui.savedAccount, ui.savedPassword);

                if (ui.loginController != null) {
                	// 是否登录成功 Flag
        			UserSession.loggedIn = true;
        			ui.loginController.setAutoLogin(false);
        			ui.loginController.setCheckedAutoLogin(false);
        			// 锁定对话框不可关闭
        			ui.loginController.lockDialogCloseable();
        			// 设置显示对话框标志
        			ui.loginController.setDialogShowable(true);
        			// 启动登录处理
        			ui.loginController.execute();
                }
            }
        }
	}
}
