/*
 * Text watcher on the report number field. It copies each edit into dialog.inputText, keeps the
 * option on "all" while text is present, shows or hides the history popup, and forwards the raw
 * text to both static filter listeners. Only onTextChanged acts; the other two callbacks just log.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.app.AbsUI;

final class ReportFilterTextWatcher implements TextWatcher {

	final ReportFilterDialog dialog;

	ReportFilterTextWatcher(ReportFilterDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Typing a number forces "all". The popup with the last confirmed input stays up only while
	 * the typed text is part of it. Listeners get every change.
	 */
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		Logger.info(ReportFilterDialog.TAG, (new StringBuilder("et_report_filter_num onTextChanged--")).append(charSequence.toString()).toString());
		if (charSequence != null) {
			dialog.inputText = charSequence.toString();
			int length = dialog.inputText.length();
			// Keeps the cursor at the end after setText, for example when the history entry is
			// picked.
			dialog.numberInput.setSelection(length);
		}

		if (!AbsUI.isEmptyString(dialog.inputText)) {
			// This fires ReportRadioCheckListener with index 0, which does not clear the text.
			dialog.allRadio.setChecked(true);
		}

		// Three cases, for example with the popup text "12345": empty text hides the popup; "89"
		// is not contained, so the popup hides; "234" is contained, so the popup is refilled and
		// shown below the field.
		if (AbsUI.isEmptyString(dialog.inputText)) {
			if (dialog.popupWindow != null) {
				dialog.popupWindow.dismissPopup();
			}

		} else if (!AbsUI.isEmptyString(dialog.inputText) && !dialog.popupText.getText().toString().contains(dialog.inputText)) {
			if (dialog.popupWindow != null) {
				dialog.popupWindow.dismissPopup();
			}
		} else if ((dialog.popupWindow != null) && !AbsUI.isEmptyString(ReportFilterDialog.lastInput)) {
			dialog.popupText.setText(ReportFilterDialog.lastInput);
			if (!dialog.popupWindow.isShowing()) {
				Logger.info(ReportFilterDialog.TAG, "!popupWindowExt.isShowing()");
				dialog.popupWindow.showAsDropDown(dialog.numberInput);
			}
		}

		// Listeners run after the popup update and receive the original CharSequence, not
		// inputText.
		if (ReportFilterDialog.firstListener != null) {
			ReportFilterDialog.firstListener.onTextChanged(charSequence);
		}
		if (ReportFilterDialog.secondListener != null) {
			ReportFilterDialog.secondListener.onTextChanged(charSequence);
		}
	}

	public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
		Logger.info(ReportFilterDialog.TAG, (new StringBuilder("et_report_filter_num beforeTextChanged")).toString());
	}

	public final void afterTextChanged(Editable editable) {
		Logger.info(ReportFilterDialog.TAG, (new StringBuilder("et_report_filter_num afterTextChanged")).toString());
	}
}
