/*
 * Dialog choice handler for the location setting that dismisses the chooser, sets one of two fixed
 * labels for choices 0 and 1, and stores the index.
 */
package unnamed;

import android.content.DialogInterface;

import com.bravodex.check.ui.SetUI;

public final class LocationSwitchListener implements DialogInterface.OnClickListener {
	final SetUI setUi;

	public LocationSwitchListener(SetUI setUi) {
		this.setUi = setUi;
	}

	public final void onClick(android.content.DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		if (i == 0) {
			setUi.myLocationText.setText("\u5F00");
		} else if (i == 1) {
			setUi.myLocationText.setText("\u5173");
		}
		// Every index is saved under my_location_index, including one above 1 that leaves the
		// label unchanged.
		PreferencesHolder.getInstance().putInt("my_location_index", i);
	}
}
