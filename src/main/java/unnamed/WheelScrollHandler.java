/*
 * Advances a WheelView fling one step per message and re-posts itself until the scroller finishes.
 * It then ends the scroll: a what of 0 calls finishScrolling, and any other value calls
 * onScrollStopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tools.widget.timepicker.WheelView;

public final class WheelScrollHandler extends Handler {
	
	final WheelView wheelView;
	
	public WheelScrollHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		WheelView.getScroller(this.wheelView).computeScrollOffset();
		int currY = WheelView.getScroller(this.wheelView).getCurrY();
		// Delta is the last position minus the current one; last 120 and current 100 scrolls by
		// 20.
		int delta = WheelView.getLastScrollY(this.wheelView) - currY;
		WheelView.setLastScrollY(this.wheelView, currY);
		if (delta != 0) {
			WheelView.scrollBy(this.wheelView, delta);
		}

		// An absolute difference of at most 0 means exactly at the final position, and the
		// scroller is then forced to finish.
		if (Math.abs(currY - WheelView.getScroller(this.wheelView).getFinalY()) <= 0) {
			currY = WheelView.getScroller(this.wheelView).getFinalY();
			WheelView.getScroller(this.wheelView).forceFinished(true);
		}
		if (!WheelView.getScroller(this.wheelView).isFinished()) {
			// Re-sends the same what, so the final branch matches the way the scroll began.
			WheelView.getScrollHandler(this.wheelView).sendEmptyMessage(msg.what);
			return;
		}
		if (msg.what == 0) {
			WheelView.finishScrolling(this.wheelView);
		} else {
			this.wheelView.onScrollStopped();
		}
	}
}
