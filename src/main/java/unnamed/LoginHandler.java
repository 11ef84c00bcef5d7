/*
 * On message 1, checks network availability for LoginUI and shows an error prompt if none is
 * available; every message is then passed to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bravodex.check.R;
import com.bravodex.check.ui.LoginUI;
import com.tools.net.NetworkState;

public final class LoginHandler extends Handler {
	final LoginUI ui;

	public LoginHandler(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            	// This path checks isAvailable, while the login click checks isConnected.
            	NetworkState netState = new NetworkState(LoginUI.getActivity(ui));
                // 网络连接不可用
                if (!netState.isAvailable()) {
                    Logger.error(LoginUI.getTag(), "login error. NetworkState not connect");

                    new Prompt(LoginUI.getActivity(ui))
                    .showWithIcon(R.drawable.tools_prompt_error,"无网络连接.");
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
