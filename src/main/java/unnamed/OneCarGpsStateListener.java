/*
 * Watches database changes for the single-car map. A null value is only logged; otherwise, if GPS
 * is now enabled, location tracking on the activity restarts. This listener has no pending flag,
 * so each qualifying change restarts location.
 */
package unnamed;

import com.bravodex.check.ui.ShowOneCarMapUI;
import com.tools.sqlite.SQLiteObserver;

public final class OneCarGpsStateListener implements SQLiteObserver.IObserverListener {

	final ShowOneCarMapUI activity;

	public OneCarGpsStateListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onChange(Object value) {
		if (value == null) {
			Logger.error(ShowOneCarMapUI.getLogTag(), " onChange null");
		} else {
			Logger.error(ShowOneCarMapUI.getLogTag(), "onChange():value:"
					+ value);

			if (ShowOneCarMapUI.isGpsEnabled(activity)) {
				Logger.error(ShowOneCarMapUI.getLogTag(), ShowOneCarMapUI
						.getLogTag() + " onActivityResult  gpsOpen");

				activity.restartLocation();
			}
		}
	}
}
