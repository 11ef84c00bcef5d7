/*
 * Click handler that opens ReportUI through AbsUI.startUI, using MainUI's application context.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.MainUI;
import com.bravodex.check.ui.ReportUI;
import com.tools.app.AbsUI;

public final class ReportClickListener implements View.OnClickListener {
	final MainUI mainUi;

	public ReportClickListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(View view) {
		AbsUI.startUI(MainUI.getAppContext(), ReportUI.class);
	}
}
