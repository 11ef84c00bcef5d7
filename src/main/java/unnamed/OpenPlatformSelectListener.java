/*
 * Opens the platform selection screen, PlatformSelectUI, through AbsUI.startUI with the
 * application context on each click.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.PlatformSelectUI;
import com.tools.app.AbsUI;

public final class OpenPlatformSelectListener implements View.OnClickListener {
	final LoginUI ui;

	public OpenPlatformSelectListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onClick(View v) {
		AbsUI.startUI(LoginUI.getAppContext(), PlatformSelectUI.class);
    }
}
