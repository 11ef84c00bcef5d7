package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.app.AbsUI;

final class FilterTextWatcher2 implements TextWatcher {

	final FilterDialog2 dialog;

	FilterTextWatcher2(FilterDialog2 dialog) {
		this.dialog = dialog;
	}

	/**
	 * Typing a number forces "all". The popup with the last confirmed input stays up only while
	 * the typed text is part of it. Listeners get every change.
	 */
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		Logger.info(FilterDialog2.TAG, (new StringBuilder("et_report_filter_num onTextChanged--")).append(charSequence.toString()).toString());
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

		if (AbsUI.isEmptyString(dialog.inputText)) {
			if (dialog.popupWindow != null) {
				dialog.popupWindow.dismissPopup();
			}

		} else if (!AbsUI.isEmptyString(dialog.inputText) && !dialog.popupText.getText().toString().contains(dialog.inputText)) {
			if (dialog.popupWindow != null) {
				dialog.popupWindow.dismissPopup();
			}
		} else if ((dialog.popupWindow != null) && !AbsUI.isEmptyString(FilterDialog2.lastInput)) {
			dialog.popupText.setText(FilterDialog2.lastInput);
			if (!dialog.popupWindow.isShowing()) {
				Logger.info(FilterDialog2.TAG, "!popupWindowExt.isShowing()");
				dialog.popupWindow.showAsDropDown(dialog.numberInput);
			}
		}

		if (FilterDialog2.firstListener != null) {
			FilterDialog2.firstListener.onTextChanged(charSequence);
		}
		if (FilterDialog2.secondListener != null) {
			FilterDialog2.secondListener.onTextChanged(charSequence);
		}
	}

	public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
		Logger.info(FilterDialog2.TAG, (new StringBuilder("et_report_filter_num beforeTextChanged")).toString());
	}

	public final void afterTextChanged(Editable editable) {
		Logger.info(FilterDialog2.TAG, (new StringBuilder("et_report_filter_num afterTextChanged")).toString());
	}
}
