/*
 * Handles message 1 for LauncherGuideUI. It reads the optional "cls" and "id" extras from the
 * incoming Intent and logs them. It then finishes the other activities on the stack and forwards
 * that same Intent to LauncherUI when not logged in, or to MainUI when logged in. Other message
 * codes only reach the base Handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bravodex.check.ui.LauncherGuideUI;
import com.bravodex.check.ui.LauncherUI;
import com.bravodex.check.ui.MainUI;
import com.tools.app.AbsLoaderUI;

public final class LauncherGuideHandler extends Handler {
	final LauncherGuideUI ui;

	public LauncherGuideHandler(LauncherGuideUI launcherGuideUI) {
		ui = launcherGuideUI;
	}

	@Override
	public final void handleMessage(Message message) {
        if (message.what == 1) {
        	Logger.info(LauncherGuideUI.getTag(),
        			"handleMessage(11):isLoginSuccesssed:"
						+ UserSession.isLoginSucceeded());

        	// These stay as null and -1 when the Intent or its extras are absent; if extras exist
        	// without "id", Bundle.getInt returns 0.
        	String cls = null;
			int id = -1;
			Intent inviteIntent = ui.getIntent();
			if (inviteIntent != null) {
				Bundle bundle = inviteIntent.getExtras();
				if (bundle != null) {
					cls = bundle.getString("cls");
					id = bundle.getInt("id");
				}
			}
			Logger.info(LauncherGuideUI.getTag(), "cls:" + cls);
			Logger.info(LauncherGuideUI.getTag(), "id:" + id);

            // NOTE: We start up activity by checking login status.
			if (!ui.isLoginSucceeded()) {
                // Closes all other Activities
                ActivityStack.getInstance().finishOthers(
                        new Class[] { LauncherUI.class });
                // The incoming Intent, which may be null, is passed through so the next screen
                // receives the same extras.
                AbsLoaderUI.startUI(LauncherGuideUI.getAppContext(), LauncherUI.class,
                        inviteIntent);

                Logger.info(LauncherGuideUI.getTag(), "应用没有启动no. NO no NO");
            } else {
                Logger.info(LauncherGuideUI.getTag(), "应用已启动ok. OK  OK  OK  OK ");
                // Closes all other Activities
                ActivityStack.getInstance().finishOthers(
                        new Class[] { MainUI.class });
                AbsLoaderUI.startUI(LauncherGuideUI.getAppContext(), MainUI.class, inviteIntent);
            }
			Logger.info(LauncherGuideUI.getTag(),
					"handleMessage(22):isLoginSuccesssed:"
							+ UserSession.isLoginSucceeded());
        }
        super.handleMessage(message);
    }
}
