/*
 * Manual login button. It copies the typed account and password into LoginUI's saved fields,
 * rejects blank values or a missing connection with an error prompt, then builds a LoginController
 * and runs it with the auto-login checkbox state and a visible, non-closable dialog.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.LoginUI;
import com.tools.net.NetworkState;

/**
 * 
 * 类描述: 登陆按钮点击监听
 */
public final class LoginClickListener implements View.OnClickListener {
	final LoginUI ui;

	public LoginClickListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onClick(View view) {
        // Stored on ui before validation, so these fields hold the typed text even when a check
        // then fails.
        ui.savedAccount = LoginUI.getUserNameInput(ui).getText()
                .toString();
        ui.savedPassword = LoginUI.getPasswordInput(ui).getText()
                .toString();

        //提示框
        Prompt prompt = new Prompt(LoginUI.getAppContext());
        prompt.resetBackground();
        prompt.setIcon(R.drawable.tools_prompt_error);

        //检查参数是否正确
        if(LoginUI.isBlank(ui.savedAccount)){
        	prompt.setMessage("请填写账号");
        	prompt.show();
        	return;
        }else if(LoginUI.isBlank(ui.savedPassword)){
        	prompt.setMessage("请填写密码");
        	prompt.show();
        	return;
        }

        NetworkState netState = new NetworkState(LoginUI.getActivity(ui));
        // 网络连接不可用
        if (!netState.isConnected()) {
                prompt.setMessage("无网络连接.");
            	prompt.show();
                return;
        }

        // 创建对象
        ui.loginController = new LoginController(
        		LoginUI.getActivity(ui),
        		ui.savedAccount, ui.savedPassword);

        // 检查数据对象是否创建好
        if (ui.loginController != null) {
        	// 是否登录成功 Flag
			UserSession.loggedIn = false;
			// Marks this as a typed login; the checkbox state goes in separately as the checked
			// auto-login setting.
			ui.loginController.setAutoLogin(false);
			ui.loginController.setCheckedAutoLogin(LoginUI.getAutoLoginCheckBox(ui).isChecked());
			// 锁定对话框不可关闭
			ui.loginController.lockDialogCloseable();
			// 设置显示对话框标志
			ui.loginController.setDialogShowable(true);
			// 启动登录处理
			ui.loginController.execute();
        }
	}
}
