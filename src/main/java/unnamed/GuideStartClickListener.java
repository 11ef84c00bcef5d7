/*
 * Ends the guide through GuideUI.finishGuide on a click, the same call GuideSkipClickListener
 * makes.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.GuideUI;

public final class GuideStartClickListener implements View.OnClickListener {
	public GuideStartClickListener(GuideUI guideUI) {
		this.guideUI = guideUI;
	}

	public final void onClick(View view) {
		GuideUI.finishGuide(this.guideUI);
	}

	 final GuideUI guideUI;
}
