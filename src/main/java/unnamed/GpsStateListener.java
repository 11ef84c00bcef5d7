/*
 * Watches database changes and restarts location tracking on the fragment once GPS is enabled; a
 * null value is only logged. The cameraPending flag lets only the first qualifying change through,
 * and a message with code 5 follows half a second later if the fragment has a handler.
 */
package unnamed;

import android.os.Message;

import com.tools.sqlite.SQLiteObserver;

final class GpsStateListener implements SQLiteObserver.IObserverListener {
	final CarMapFragment controller;

	GpsStateListener(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onChange(Object value) {
		if (value == null) {
			Logger.error(CarMapFragment.logTag, " onChange null");
		} else {
			Logger.error(CarMapFragment.logTag, "onChange():value:" + value);

			if (CarMapFragment.isGpsEnabled(controller)) {
				Logger.error(CarMapFragment.logTag,
						CarMapFragment.logTag + " onActivityResult  gpsOpen");

				// RestartLocationClickListener clears this flag, which arms the restart again.
				if (!controller.cameraPending) {
					controller. cameraPending = true;
					controller.restartLocation();
					Logger.error(CarMapFragment.logTag,
							CarMapFragment.logTag + " onActivityResult  restartLocation");
					Message message = Message.obtain();
					message.what = 5;

					if (controller.handler != null) {
						controller.handler.sendMessageDelayed(message, 500L);
					}

				}
			}
		}
	}
}
