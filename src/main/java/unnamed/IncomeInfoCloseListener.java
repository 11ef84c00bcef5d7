/*
 * Dismisses the income details dialog when its close button is clicked; showInfo attaches a new
 * one on each call.
 */
package unnamed;

import android.view.View;

final class IncomeInfoCloseListener implements View.OnClickListener {
		// 关闭按钮
		final IncomeInfoDialog dialog;
		
		IncomeInfoCloseListener(IncomeInfoDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
