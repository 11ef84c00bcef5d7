/*
 * Clears cameraPending before calling the fragment's my-location handling, so a later GPS-on
 * change in GpsStateListener restarts location again.
 */
package unnamed;

import android.view.View;

final class RestartLocationClickListener implements
		View.OnClickListener {
	final CarMapFragment controller;

	RestartLocationClickListener(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onClick(View view) {
		controller.cameraPending = false;
		CarMapFragment.myLocationClick(controller);
	}
}
