/*
 * Confirm handler for ReportFilterDialog that commits the pending selection index, notifies both
 * static filter listeners, remembers non-empty input and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

final class FilterConfirmListener implements View.OnClickListener {

	final ReportFilterDialog dialog;

	FilterConfirmListener(ReportFilterDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.committedIndex = dialog.currentIndex;
		// Each static listener slot is optional, and a null slot is skipped.
		if (ReportFilterDialog.firstListener != null) {
			ReportFilterDialog.firstListener.onConfirm();
		}
		if (ReportFilterDialog.secondListener != null) {
			ReportFilterDialog.secondListener.onConfirm();
		}
		// Empty input leaves the earlier lastInput in place, so the history popup keeps offering
		// it.
		if (!AbsUI.isEmptyString(dialog.inputText)) {
			ReportFilterDialog.lastInput = dialog.inputText;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
