/*
 * Closes the contract detail dialog when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
	DialogCloseClickListener(ContractInfoDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}

	final ContractInfoDialog dialog;
}
