/*
 * Timer tick posting an empty message with code 3 to the fragment's handler; it skips the post
 * while the handler is null.
 */
package unnamed;

import java.util.TimerTask;

final class MessageTask extends TimerTask {
	final CarMapFragment controller;

	MessageTask(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void run() {
		if (controller.handler != null) {
			controller.handler.sendEmptyMessage(3);
		}
	}
}
