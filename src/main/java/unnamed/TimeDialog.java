/*
 * Wraps one AlertDialog so callers can only show it, and every show() reuses that same instance.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * The dialog built by AlertDialogBuilder.create(). It can be shown again after it was dismissed.
 */
public class TimeDialog {
	private final AlertDialog dialog;

	TimeDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void show() {
		dialog.show();
	}
}
