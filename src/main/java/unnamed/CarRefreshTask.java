/*
 * Timer tick whose only work is posting an empty message with code 3 to the activity's handler, so
 * that handler's thread does the refresh.
 */
package unnamed;

import com.bravodex.check.ui.ShowOneCarMapUI;

import java.util.TimerTask;

public final class CarRefreshTask extends TimerTask {

	final ShowOneCarMapUI activity;

	public CarRefreshTask(ShowOneCarMapUI ui) {
		super();
		activity = ui;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(3);

	}
}
