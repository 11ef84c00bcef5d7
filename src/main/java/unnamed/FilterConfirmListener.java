package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

final class FilterConfirmListener implements View.OnClickListener {

	final FilterDialog2 dialog;

	FilterConfirmListener(FilterDialog2 dialog) {
		this.dialog = dialog;
	}

	/**
	 * Commits the chosen option and notifies listeners before closing. Non-empty text becomes the
	 * history entry; empty text keeps the previous entry.
	 */
	public final void onClick(View view) {
		dialog.committedIndex = dialog.currentIndex;
		if (FilterDialog2.firstListener != null) {
			FilterDialog2.firstListener.onReset();
		}
		if (FilterDialog2.secondListener != null) {
			FilterDialog2.secondListener.onReset();
		}
		if (!AbsUI.isEmptyString(dialog.inputText)) {
			FilterDialog2.lastInput = dialog.inputText;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
