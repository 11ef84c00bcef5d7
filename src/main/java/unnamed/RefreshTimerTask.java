/*
 * Periodic task that, unless the fragment is paused, clears loading and sends message 3. The page
 * then reloads without showing the wait view.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	final ReserveFragment fragment;
	
	RefreshTimerTask(ReserveFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if(!fragment.paused){
			fragment.loading = false;
			fragment.handler.sendEmptyMessage(3);
		}
	}
}
