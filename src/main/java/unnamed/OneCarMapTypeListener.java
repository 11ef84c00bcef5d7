/*
 * Map-type toggle for the single-car screen, keyed on the static display mode. From the driving
 * constant it switches to map type 2 with the street drawable and sets walking. From walking it
 * switches back to type 1 with the satellite drawable. Any other mode changes nothing.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.ShowOneCarMapUI;

public final class OneCarMapTypeListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public OneCarMapTypeListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		if (ShowOneCarMapUI.getDisplayMode() == ShowOneCarMapUI
				.getRouteModeDriving()) {
			activity.aMap.setMapType(2);
			ShowOneCarMapUI
					.getMapModeButton(activity)
					.setBackgroundResource(R.drawable.map_street_selector);
			ShowOneCarMapUI.setDisplayMode(ShowOneCarMapUI
					.getRouteModeWalking());
		} else if (ShowOneCarMapUI.getDisplayMode() == ShowOneCarMapUI
				.getRouteModeWalking()) {
			activity.aMap.setMapType(1);
			ShowOneCarMapUI
					.getMapModeButton(activity)
					.setBackgroundResource(R.drawable.map_sallite_selector);
			ShowOneCarMapUI.setDisplayMode(ShowOneCarMapUI
					.getRouteModeDriving());
		}

		// The idle timer is reset whether or not the mode matched.
		ShowOneCarMapUI.resetIdleTimerFor(activity);
	}
}
