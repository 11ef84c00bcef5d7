/*
 * Confirm handler that, unless Config reports exit as disabled, calls ActivityStack.finishAll and
 * then MainApplication.quitApp with MainUI's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.bravodex.check.app.MainApplication;
import com.bravodex.check.ui.MainUI;
import com.tools.app.Config;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MainUI mainUi;

	public LogoutConfirmListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(android.content.DialogInterface dialogInterface,
			int i) {
		if (!Config.isExitDisabled()) {
			// The tracked activities are finished first; the quit call comes after them.
			ActivityStack.getInstance().finishAll();
			MainApplication.quitApp(MainUI.getActivity(mainUi));
		}
	}
}
