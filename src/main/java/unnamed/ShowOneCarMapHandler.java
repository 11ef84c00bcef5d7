/*
 * Runs numbered messages for the single-car map on this handler's thread and maps each code from 1
 * to 7 onto static helpers of the activity. Any other code does nothing here. Every message,
 * handled or not, is also passed to the base handleMessage afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.bravodex.check.R;
import com.bravodex.check.ui.ShowOneCarMapUI;

public final class ShowOneCarMapHandler extends Handler {

	final ShowOneCarMapUI activity;

	public ShowOneCarMapHandler(final ShowOneCarMapUI ui) {
		super();
		activity = ui;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
			// Code 1 tears down the route with the same steps as the search button and restarts
			// the refresh timer. With car info present it also clears the follow highlight and
			// recentres on the car at the stored zoom. The range circle is redrawn only if a route
			// was loaded.
			case 1:
				ShowOneCarMapUI.clearRouteFound(activity);
				ShowOneCarMapUI.setPendingRoute(activity, false);

				if (ShowOneCarMapUI.getRouteLine(activity) != null) {
					ShowOneCarMapUI.getRouteLine(activity).remove();
				}

				if (ShowOneCarMapUI.getDottedLine(activity) != null) {
					ShowOneCarMapUI.getDottedLine(activity).remove();
				}

				ShowOneCarMapUI.startRefreshTimer(activity,
						activity.refreshIntervalMs);

				if (ShowOneCarMapUI.getCarInfo(activity) != null) {
					ShowOneCarMapUI.setMyLocationHighlighted(activity, false);
					ShowOneCarMapUI.moveMapTo(activity,
							ShowOneCarMapUI.getCarInfo(activity).getLat()
									.doubleValue(),
							ShowOneCarMapUI.getCarInfo(activity).getLng()
									.doubleValue());

					if (activity.aMap != null) {
						final CameraUpdate zoomUpdate = CameraUpdateFactory
								.zoomTo(ShowOneCarMapUI.getZoomLevel(activity));
						activity.aMap.moveCamera(zoomUpdate);
					}

					ShowOneCarMapUI
							.getMyLocationButton(activity)
							.setBackgroundResource(
									R.drawable.map_mylocation_selector);
					ShowOneCarMapUI.resetIdleTimerFor(activity);

					if (ShowOneCarMapUI.isRouteLoaded(activity)) {
						ShowOneCarMapUI.drawRangeCircleFor(activity);
					}
				}

				break;

			// Code 2 shows the car and starts refreshing. A zero interval becomes 30000 ms first,
			// so the timer never starts with period 0.
			case 2:
				ShowOneCarMapUI.showCarOnMap(activity);

				if (activity.refreshIntervalMs == 0L) {
					activity.refreshIntervalMs = 30000L;
				}

				ShowOneCarMapUI.startRefreshTimer(activity,
						activity.refreshIntervalMs);
				break;

			// Code 3, the value the timer tasks post, reloads with the activity's loader id.
			case 3:
				ShowOneCarMapUI.restartLoaderFor(activity,
						ShowOneCarMapUI.getLoaderId(activity));
				

				break;

			case 4:
				ShowOneCarMapUI.moveToRouteFor(activity);

				break;

			// Code 5 carries the error code in arg1.
			case 5:
				int error = msg.arg1;
				ShowOneCarMapUI.showRouteError(activity, error);
				

				break;

			// Code 6 only swaps the button drawable, guarded against a missing button.
			case 6:
				if (ShowOneCarMapUI.getMyLocationButton(activity) != null) {
					ShowOneCarMapUI
							.getMyLocationButton(activity)
							.setBackgroundResource(
									R.drawable.map_carlocation_selector);
				}

				break;

			// Code 7 closes the progress indicator.
			case 7:
				ShowOneCarMapUI.dismissProgressFor(activity);
				break;
		}

		super.handleMessage(msg);
	}
}
