/*
 * Click listener holding an InfoFeedbackUI. Each click runs that screen's back handling, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.InfoFeedbackUI;

/**
 * 
 * 类描述: 意见反馈返回监听类
 */
public final class FeedbackBackListener implements View.OnClickListener {
	final InfoFeedbackUI ui;

	public FeedbackBackListener(InfoFeedbackUI infoFeedbackUI) {
		ui = infoFeedbackUI;
	}

	@Override
	public final void onClick(View v) {
        // Same as the system back key: delegates to the activity's onBackPressed.
        ui.onBackPressed();
	}
}
