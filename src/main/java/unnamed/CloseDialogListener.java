/*
 * Click handler that dismisses the VehicleInfoDialog it holds; that dialog attaches it to its
 * close image.
 */
package unnamed;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	final VehicleInfoDialog dialog;

	CloseDialogListener(VehicleInfoDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
