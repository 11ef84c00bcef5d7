/*
 * Keeps the feedback screen's inputLength and its "n/500" counter in step with the content box on
 * every text change; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravodex.check.ui.InfoFeedbackUI;

/**
 * 
 * 类描述: 意见反馈输入框监听类
 */
public final class FeedbackTextWatcher implements TextWatcher {
	final InfoFeedbackUI ui;

	public FeedbackTextWatcher(InfoFeedbackUI infoFeedbackUI) {
		ui = infoFeedbackUI;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (ui.contentEdit != null && ui.contentEdit.getText().toString() != null) {
			// Reads the length from the edit box rather than from s; with 120 characters typed,
			// the counter shows "120/500". If contentEdit is null, the previous inputLength is
			// kept and shown.
			ui.inputLength = ui.contentEdit.getText().toString().length();
	    }
	    if (ui.numCountView != null) {
	    	ui.numCountView.setText(ui.inputLength + "/500");
	    }
		
	}
}
