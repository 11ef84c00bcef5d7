/*
 * Click handler that opens InfoFeedbackUI through AbsUI.startUI, using the application context
 * obtained from MainUI.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.InfoFeedbackUI;
import com.bravodex.check.ui.MainUI;
import com.tools.app.AbsUI;

public final class InfoFeedbackClickListener implements View.OnClickListener {
	final MainUI mainUi;

	public InfoFeedbackClickListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(View view) {
		AbsUI.startUI(MainUI.getAppContext(), InfoFeedbackUI.class);
	}
}
