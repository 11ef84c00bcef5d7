/*
 * A vertical picker built on LinearLayout. rebuildItems recreates visibleItems child rows from the
 * adapter around currentItem, and each row has weight 1 so the rows share the height. Touches go
 * to a GestureDetector. Drags and fling frames feed scrollByPixels, which banks pixels and turns
 * each full row height into one index step through setCurrentItem. setCurrentItem rebuilds the
 * rows and notifies the listeners, and dispatchDraw then draws two lines framing the middle row.
 */
package com.bravodex.check.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractWheelTextAdapter;
import unnamed.OnValueChangeListener;

/**
 * Vertical wheel: shows visibleItems item views of the adapter with the current item in the middle
 * row. Dragging or flinging moves the current item by one per row height.
 */
public class WheelView extends LinearLayout {

	private static final String TAG = WheelView.class.getSimpleName();

	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;

	/**
	 * Only setCurrentItem writes this after the initial 0. It keeps the value within 0 to count-1.
	 */
	private int currentItem = 0;

	/**
	 * With an even count the current item sits just below the centre. For example, with 4 rows
	 * half is 2, so the rows are current-2 to current+1 and the current item is in row 2.
	 */
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;

	/**
	 * When true, indices wrap in setCurrentItem and blank slots in rebuildItems show wrapped
	 * items.
	 */
	private boolean cyclic = false;

	private final List<OnValueChangeListener> changingListeners = new ArrayList<OnValueChangeListener>();

	private final GestureDetector gestureDetector;

	private final Scroller scroller;

	/** Drag distance not yet turned into item steps. */
	private float pendingScroll = 0;

	/**
	 * This resets to 0 at each fling because the Scroller starts at 0. The difference from
	 * getCurrY is then the movement for one frame.
	 */
	private int lastFlingY = 0;

	private final Paint linePaint = new Paint();

	/**
	 * Runs once per frame during a fling. It passes the Scroller's movement since the last frame
	 * to scrollByPixels and reposts itself until the Scroller ends or is forced to stop. The
	 * remainder of a partial row is then cleared so the next gesture starts on a whole row.
	 */
	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			if (!scroller.computeScrollOffset()) {
				pendingScroll = 0;
				return;
			}
			int y = scroller.getCurrY();
			scrollByPixels(y - lastFlingY);
			lastFlingY = y;
			if (scroller.isFinished()) {
				pendingScroll = 0;
			} else {
				// One step per frame; the scroller's position follows the clock.
				postDelayed(this, 16);
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		scroller = new Scroller(context);
		linePaint.setColor(0xff888888);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling, removes the pending frame and drops the
				// banked pixels, so a drag never inherits leftover movement.
				scroller.forceFinished(true);
				removeCallbacks(flingStep);
				pendingScroll = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrollByPixels(distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// The velocity is negated so that an upward flick, which has a negative velocityY,
				// gives rising Y. scrollByPixels reads rising Y as moving to higher items, which
				// matches the sign of onScroll. The Y range is wide, and the edges of a non-cyclic
				// wheel are handled in scrollByPixels.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				post(flingStep);
				return true;
			}
		});
		// With long press off, a finger held still and then dragged still produces scroll events.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuildItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuildItems();
	}

	public void setVisibleItems(int count) {
		// The count is not range-checked. Zero or a negative count builds no rows, while
		// getItemHeight and dispatchDraw keep their divisor at least 1.
		visibleItems = count;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter wraps on a cyclic wheel and is ignored otherwise. A change tells
	 * the changing listeners.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// The double modulo keeps the result non-negative. With count 10, -3 gives (-3 % 10 +
			// 10) % 10 = 7, and 12 gives 2.
			index = ((index % count) + count) % count;
		}
		// The early return means listeners fire only on a real change and no needless rebuild
		// happens.
		if (index == currentItem) {
			return;
		}
		currentItem = index;
		rebuildItems();
		// Iterating over a copy lets a listener add listeners during the callback without a
		// ConcurrentModificationException.
		for (OnValueChangeListener listener : new ArrayList<OnValueChangeListener>(changingListeners)) {
			listener.onValueChanged(currentItem);
		}
	}

	public void addChangingListener(OnValueChangeListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Positive distance moves towards higher items (finger moving up).
	 */
	private void scrollByPixels(float distance) {
		pendingScroll += distance;
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero. With a 40 px row, 95 px gives 2 steps and leaves
		// 15 px, and -50 px gives -1 step and leaves -10 px. Less than one row in either direction
		// only accumulates.
		int steps = (int) (pendingScroll / itemHeight);
		if (steps == 0 || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		pendingScroll -= steps * itemHeight;
		int target = currentItem + steps;
		int count = viewAdapter.getItemsCount();
		// On a non-cyclic wheel a target past either end is clamped to the first or last item. The
		// fling and the banked pixels are cleared, so the wheel rests at the edge. A cyclic target
		// is passed on unclamped and wrapped by setCurrentItem.
		if (!cyclic && (target < 0 || target >= count)) {
			target = target < 0 ? 0 : count - 1;
			scroller.forceFinished(true);
			pendingScroll = 0;
		}
		setCurrentItem(target);
	}

	/**
	 * The measured height is split evenly over the rows, so 300 px over 5 rows gives 60 px. Before
	 * layout the height is 0 and the row height falls back to 40 dp. The result is never below 1,
	 * so the division in scrollByPixels cannot be by zero.
	 */
	private int getItemHeight() {
		int rows = Math.max(1, visibleItems);
		if (getHeight() > 0) {
			return Math.max(1, getHeight() / rows);
		}
		return Math.max(1, (int) (40 * getResources().getDisplayMetrics().density));
	}

	/**
	 * Rows above and below the current item; positions past the ends of a non-cyclic wheel are
	 * kept as invisible rows so the current item stays in the middle.
	 */
	private void rebuildItems() {
		removeAllViews();
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			invalidate();
			return;
		}
		int count = viewAdapter.getItemsCount();
		int half = visibleItems / 2;
		// Take currentItem 0, 5 rows and 8 items: i runs from -2 to 2. On a non-cyclic wheel, -2
		// and -1 become invisible copies of item 0 that hold their slots. On a cyclic wheel they
		// show items 6 and 7.
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			int index = i;
			boolean blank = false;
			if (index < 0 || index >= count) {
				if (cyclic) {
					index = ((index % count) + count) % count;
				} else {
					index = 0;
					blank = true;
				}
			}
			// No recycled view is offered. A null view is skipped, so fewer rows than visibleItems
			// can be laid out.
			View item = viewAdapter.getView(index, null, this);
			if (item == null) {
				continue;
			}
			if (blank) {
				item.setVisibility(View.INVISIBLE);
			}
			// Each row has weight 1 and full width, so after layout every row takes an equal share
			// of the wheel's height.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claiming every touch keeps the row views from receiving it, so each gesture reaches
		// onTouchEvent here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled wheel or a wheel with no adapter does not consume the touch, so the event
		// stays available to the parent.
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// On the first touch the parent is asked not to intercept, so vertical drags turn the
			// wheel instead of scrolling an enclosing container.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		// Lines above and below the middle row mark the current item.
		int itemHeight = getHeight() / Math.max(1, visibleItems);
		// This uses the same integer row height as getItemHeight after layout. For example, 300 px
		// and 5 rows put the lines at 120 and 180 px.
		int top = (visibleItems / 2) * itemHeight;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
