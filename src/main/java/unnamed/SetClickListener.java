/*
 * Click handler that opens SetUI through AbsUI.startUI, using MainUI's application context.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.MainUI;
import com.bravodex.check.ui.SetUI;
import com.tools.app.AbsUI;

public final class SetClickListener implements View.OnClickListener {
	final MainUI mainUi;

	public SetClickListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(View view) {
		AbsUI.startUI(MainUI.getAppContext(), SetUI.class);
	}
}
