/*
 * Toggles route search for the single car. If a route is found, a click clears it, removes the
 * route and dotted lines, and restarts the refresh timer at refreshIntervalMs. Otherwise it marks
 * a route pending and starts a load when the network is up.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.ShowOneCarMapUI;
import com.tools.net.NetworkState;

public final class SearchCarClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public SearchCarClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		Logger.info(ShowOneCarMapUI.getLogTag(), "isSearchCar--"
				+ ShowOneCarMapUI.isRouteFound(activity));
		if (ShowOneCarMapUI.isRouteFound(activity)) {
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
			ShowOneCarMapUI.resetIdleTimerFor(activity);
		} else {
			ShowOneCarMapUI.setPendingRoute(activity, true);

			// The cached location is pushed through the listener only when follow mode is off and
			// both the listener and the location exist; the button then shows the car-location
			// drawable.
			if ((ShowOneCarMapUI.getLocationListener(activity) != null)
					&& (ShowOneCarMapUI.getLastLocation(activity) != null)
					&& (!ShowOneCarMapUI.isFollowLocation(activity))) {
				ShowOneCarMapUI.getLocationListener(activity).onLocationChanged(
						ShowOneCarMapUI.getLastLocation(activity));

				if (ShowOneCarMapUI.getMyLocationButton(activity) != null) {
					ShowOneCarMapUI
							.getMyLocationButton(activity)
							.setBackgroundResource(
									R.drawable.map_carlocation_selector);
				}
			}

			// With no network the pending flag stays set and nothing loads, so a later click
			// reaches this branch again and retries.
			if (!new NetworkState(ShowOneCarMapUI.getHostActivity(activity)).isNetworkAvailable()) {
				ShowOneCarMapUI.getPromptView(activity).setIcon(
						R.drawable.tools_prompt_error);
				ShowOneCarMapUI.getPromptView(activity).setMessage("无网络连接");
				ShowOneCarMapUI.getPromptView(activity).show();
			} else {
				// Progress is shown before the loader restarts, using the activity's loader id.
				ShowOneCarMapUI.showRouteProgress(activity);
				ShowOneCarMapUI.restartLoaderFor(activity,
						ShowOneCarMapUI.getLoaderId(activity));
			}
		}
	}
}
