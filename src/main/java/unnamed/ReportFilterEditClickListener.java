/*
 * Click handler for the report number field that opens a drop-down below the field showing the
 * last confirmed search. Every new SimplePopupWindow reuses the dialog's single inflated
 * popupView.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

final class ReportFilterEditClickListener implements View.OnClickListener {

	final ReportFilterDialog dialog;

	ReportFilterEditClickListener(ReportFilterDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Each click builds a new popup sized to the input field and replaces the earlier one. It
	 * shows only if a search was confirmed before.
	 */
	public final void onClick(View view) {
		Logger.info(ReportFilterDialog.TAG, "et_report_filter_num onClick");
		if (dialog.popupView == null) {
			Logger.info(ReportFilterDialog.TAG, "et_report_filter_num popupView == null");
			return;
		}
		// The window of an earlier click is closed first, so it lets go of the shared popup view.
		if (dialog.popupWindow != null) {
			dialog.popupWindow.dismissPopup();
		}
		// Sized to the field's current size. For example, a field 300 px wide and 48 px high gives
		// a popup of the same size.
		dialog.popupWindow = new SimplePopupWindow(dialog.popupView, dialog.numberInput.getWidth(), dialog.numberInput.getHeight());
		dialog.popupText.setOnClickListener(new PopupItemClickListener(this));
		// The popup stays unfocusable, so the field keeps focus and typing continues.
		dialog.popupWindow.setFocusable(false);
		// Focus settings are applied again on each click, so the cursor stays in the field while
		// the popup is open.
		dialog.numberInput.setFocusable(true);
		dialog.numberInput.requestFocus();
		dialog.numberInput.setFocusableInTouchMode(true);
		// When no search has been confirmed, the new popup is created but never shown.
		if (!AbsUI.isEmptyString(ReportFilterDialog.lastInput)) {
			dialog.popupText.setText(ReportFilterDialog.lastInput);
			if (!dialog.popupWindow.isShowing()) {
				dialog.popupWindow.showAsDropDown(view);
			}
		}
	}
}
