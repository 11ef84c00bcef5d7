package unnamed;

import android.content.DialogInterface;

import com.bravodex.check.ui.MainUI;

/**
 * Dialog button handler that dismisses the dialog that raised the click, whichever button index is
 * reported.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainUI mainUi;

	public DismissDialogListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(android.content.DialogInterface dialogInterface,
			int i) {
		dialogInterface.dismiss();
	}
}
