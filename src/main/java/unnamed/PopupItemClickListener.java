/*
 * Item handler for the filter's history popup that copies the last confirmed filter input back
 * into the number field and then closes the popup.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

/**
 * 
 * <:description> [历史搜索条件选择]
 */
final class PopupItemClickListener implements View.OnClickListener {

	final ReportFilterEditClickListener parent;

	PopupItemClickListener(ReportFilterEditClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		// When no input has been saved yet, nothing is copied, but the popup still closes.
		if (!AbsUI.isEmptyString(ReportFilterDialog.lastInput)) {
			parent.dialog.numberInput.setText(ReportFilterDialog.lastInput);
		}
		parent.dialog.popupWindow.dismissPopup();
	}
}
