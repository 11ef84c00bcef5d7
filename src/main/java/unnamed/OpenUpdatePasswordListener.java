/*
 * Opens the password change screen, UpdatePasswordUI, through AbsUI.startUI with the application
 * context on each click.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.UpdatePasswordUI;
import com.tools.app.AbsUI;

public final class OpenUpdatePasswordListener implements View.OnClickListener {
	final LoginUI ui;

	public OpenUpdatePasswordListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(LoginUI.getAppContext(), UpdatePasswordUI.class);
    }
}
