/*
 * Turns touch gestures into WheelView scrolling. A tap stops a running fling, a drag scrolls by
 * the finger's vertical movement, and a fling starts the view's Scroller and posts an update.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tools.widget.timepicker.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final WheelView wheelView;
	
	public WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		// Returns true only when it stopped a fling, which consumes the touch.
		if (WheelView.isFlinging(this.wheelView)) {
			WheelView.getScroller(this.wheelView).forceFinished(true);
			WheelView.stopScrolling(this.wheelView);
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		WheelView.clearFling(this.wheelView);
		// distanceY is positive when the finger moves up, so it is negated to move the content
		// with the finger.
		WheelView.scrollBy(this.wheelView, (int) -distanceY);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Starts from the absolute pixel position, item index × item height + offset; item 3 at 40
		// px with offset 5 gives 125.
		WheelView.setLastScrollY(this.wheelView, WheelView.getCurrentItem(this.wheelView) * WheelView.getItemHeight(this.wheelView) +
				WheelView.getScrollOffset(this.wheelView));
		// A cyclic wheel is effectively unbounded, while a plain one is held between 0 and count ×
		// item height. Velocity is negated and halved.
		int maxY = this.wheelView.cyclic ? Integer.MAX_VALUE : WheelView.getAdapter(
				this.wheelView).getCount() * WheelView.getItemHeight(this.wheelView);
		int minY = this.wheelView.cyclic ? -maxY : 0;
		WheelView.getScroller(this.wheelView).fling(0, WheelView.getLastScrollY(this.wheelView), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		WheelView.postScrollerUpdate(this.wheelView);
		return true;
	}
}
