/*
 * One checked-change listener shared by the dialog's four option buttons. It turns a check into
 * dialog.currentIndex and passes that choice to the number field and to both static filter
 * listeners.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bravodex.check.R;

/**
 * 
 * <:description> [条件搜索按钮监听]
 */
final class ReportRadioCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ReportFilterDialog dialog;

	ReportRadioCheckListener(ReportFilterDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Uncheck events are ignored. Maps the checked button to its index and re-applies it so only
	 * one stays checked. Clears the number for any option but "all", then notifies both listeners.
	 */
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			// An unknown id leaves currentIndex at its previous value, which is then applied again
			// and reported.
			switch (compoundButton.getId()) {
			case R.id.rb_report_filter_all:
				dialog.currentIndex = 0;
				Logger.info(ReportFilterDialog.TAG, "rb_report_filter_all");
				break;
			case R.id.rb_report_filter_in:
				dialog.currentIndex = 1;
				Logger.info(ReportFilterDialog.TAG, "rb_report_filter_in");
				break;
			case R.id.rb_report_filter_out:
				dialog.currentIndex = 2;
				Logger.info(ReportFilterDialog.TAG, "rb_report_filter_out");
				break;
			case R.id.rb_report_filter_otime:
				dialog.currentIndex = 3;
				Logger.info(ReportFilterDialog.TAG, "rb_report_filter_otime");
				break;
			}
			dialog.selectRadio(dialog.currentIndex);
			Logger.info(ReportFilterDialog.TAG, "setRadioButton id:" + dialog.currentIndex);
			// For example, checking "out" sets index 2, empties the typed number and reports 2,
			// while checking "all" keeps the number.
			if (dialog.currentIndex != 0) {
				Logger.info(ReportFilterDialog.TAG, "onclick id != 0");
				// The text watcher then sees empty text, so it does not check "all" again.
				dialog.numberInput.setText("");
			}
			// Listeners are told after the text is cleared, so they see the new option together
			// with an empty number.
			if (ReportFilterDialog.firstListener != null)
				ReportFilterDialog.firstListener.onIndexSelected(dialog.currentIndex);
			if (ReportFilterDialog.secondListener != null)
				ReportFilterDialog.secondListener.onIndexSelected(dialog.currentIndex);
		}
	}
}
