/*
 * Toggles the single-car map between following the user's own position and showing the car, using
 * the activity's highlight flag as the state. A first click sets the flag. It then centres the
 * camera on the static myPoint at the activity's zoom level, replays the last location to the
 * location listener, and draws the range circle. A second click clears the flag and returns to the
 * car. The idle timer is reset on every path except the zero-fix return.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.bravodex.check.R;
import com.bravodex.check.ui.ShowOneCarMapUI;

public final class MyLocationClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public MyLocationClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		Logger.info(ShowOneCarMapUI.getLogTag(),
				"imgBtn_my_location isMyLocation==="
						+ ShowOneCarMapUI.isMyLocationHighlighted(activity));

		// The flag is set before the checks below, so the helpers called afterwards already see
		// follow mode on.
		if (!ShowOneCarMapUI.isMyLocationHighlighted(activity)) {
			ShowOneCarMapUI.setMyLocationHighlighted(activity, true);
			Logger.info(ShowOneCarMapUI.getLogTag(), "imgBtn_my_location myPoint-->"
							+ ShowOneCarMapUI.myPoint);
			if (ShowOneCarMapUI.myPoint != null) {
				final double latitude = ShowOneCarMapUI.myPoint.getLatitude();
				final double longitude = ShowOneCarMapUI.myPoint.getLongitude();
				Logger.info(ShowOneCarMapUI.getLogTag(), "test myPoint.getLatitude-->"
								+ latitude);
				Logger.info(ShowOneCarMapUI.getLogTag(), "test myPoint.getLongitude()-->"
								+ longitude);

				// no fix yet: both coordinates are zero
				if ((latitude == 0.0D) && (longitude == 0.0D)) {
					// A zero fix reverts the flag so the next click tries again, and the early
					// return skips the range circle, route mark and idle-timer reset.
					ShowOneCarMapUI.getPromptView(activity).setIcon(
							R.drawable.tools_prompt_warning);
					ShowOneCarMapUI.getPromptView(activity).setMessage("信号弱，不能定位");
					ShowOneCarMapUI.getPromptView(activity).show();
					ShowOneCarMapUI.setMyLocationHighlighted(activity, false);
					return;
				}
				Logger.info(ShowOneCarMapUI.getLogTag(),
						"myPoint mListener--?"
								+ ShowOneCarMapUI.getLocationListener(activity)
								+ "location-->"
								+ ShowOneCarMapUI.getLastLocation(activity));
				ShowOneCarMapUI.enableFollowLocation(activity);

				// This pushes the cached location through the listener at once; it is skipped
				// while either the listener or the location is still null.
				if ((ShowOneCarMapUI.getLocationListener(activity) != null)
						&& (ShowOneCarMapUI.getLastLocation(activity) != null))
					ShowOneCarMapUI.getLocationListener(activity)
							.onLocationChanged(
									ShowOneCarMapUI.getLastLocation(activity));

				// While following, the button shows the car-location drawable.
				if ((ShowOneCarMapUI.getMyLocationButton(activity) != null)
						&& (ShowOneCarMapUI.isMyLocationHighlighted(activity))) {
					ShowOneCarMapUI
							.getMyLocationButton(activity)
							.setBackgroundResource(
									R.drawable.map_carlocation_selector);
				}
				if (activity.aMap != null) {
					final CameraUpdate zoomUpdate = CameraUpdateFactory
							.zoomTo(ShowOneCarMapUI.getZoomLevel(activity));
					// The camera is centred first and then zoomed; zoomUpdate is built before the
					// move but applied only after it.
					activity.aMap.moveCamera(CameraUpdateFactory
							.changeLatLng(new LatLng(latitude, longitude)));
					activity.aMap.moveCamera(zoomUpdate);
				}
			}

			// This also runs when myPoint is null, so any first click that does not hit the
			// zero-fix return marks the route loaded and draws the circle.
			ShowOneCarMapUI.drawRangeCircleFor(activity);
			ShowOneCarMapUI.markRouteLoaded(activity);
		} else if (ShowOneCarMapUI.isMyLocationHighlighted(activity)) {
			// Second click: the highlight is dropped, and the car is shown only when both car info
			// and the map exist.
			ShowOneCarMapUI.setMyLocationHighlighted(activity, false);

			if ((ShowOneCarMapUI.getCarInfo(activity) != null)
					&& (activity.aMap != null)) {
				ShowOneCarMapUI.showCarOnMap(activity);
			}
		}

		// Any click other than the zero-fix case restarts the idle countdown.
		ShowOneCarMapUI.resetIdleTimerFor(activity);
	}
}
