/*
 * Message handler for CarMapFragment that maps each what code to one action on that fragment:
 * restarting the refresh timer, redrawing, resetting the location view or handling a location
 * timeout. Unknown codes do nothing. It uses the no-argument Handler constructor, so messages run
 * on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bravodex.check.R;

final class RefreshHandler extends Handler {
	final CarMapFragment owner;

	RefreshHandler(CarMapFragment carmap) {
		super();
		owner = carmap;
	}

	/**
	 * 2: zero calls resetRefreshInterval, then the timer restarts with refreshInterval. 3
	 * redraws only while the fragment is visible. 4 resets the location view. 5 handles the
	 * location timeout.
	 */
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			Logger.info(CarMapFragment.logTag, (new StringBuilder("test time-->")).append(owner.refreshInterval).toString());
			Logger.info(CarMapFragment.logTag, (new StringBuilder("Utils.refreshTimeSeconds time-->")).append(owner.refreshInterval).toString());
			if (owner.refreshInterval == 0L) {
				CarMapFragment.resetRefreshInterval(owner);
			}
			// Order matters: the interval is fixed first, then cancelTimer runs before startTimer
			// reads it.
			owner.cancelTimer();
			CarMapFragment.startTimer(owner, owner.refreshInterval);
			break;

		case 3:
			if (!owner.isHidden()) {
				owner.restartLoader(owner.mapModel);
			}
			break;
		case 4:
			// The zoom moves first, then the stored location is cleared and reset, and the button
			// gets its default selector back.
			owner.moveInZoom();
			CarMapFragment.clearMyLocation();
			CarMapFragment.resetMyLocation(owner);
			owner.myLocationButton.setBackgroundResource(R.drawable.map_mylocation_selector);
			break;
		case 5:
			CarMapFragment.onLocationTimeout(owner);
			break;
		default:
			break;
		}
		// Every message, handled or not, is passed on to Handler's default handling.
		super.handleMessage(message);
	}
}
