/*
 * Draws the adapter's strings as a vertical wheel, with currentItem at the middle row shifted by
 * scrollingOffset pixels. A drag feeds pixel deltas to scrollBy, which turns whole rows of offset
 * into a change of currentItem and keeps the remainder. On release, finishScrolling starts a
 * Scroller over the leftover offset and posts the snap message, and onScrollStopped then zeroes
 * the offset. The static accessors hand this state to the gesture listener and scroll handler, and
 * setNextMessage keeps at most one scroll message pending.
 */
package com.tools.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import unnamed.WheelAdapter;
import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * Text wheel drawn on a canvas. Touch goes through WheelGestureListener; the scroll animation runs
 * on WheelScrollHandler messages (0 = scroll, then snap to an item; 1 = snap, then stop).
 */
public class WheelView extends View {

	private static final String TAG = WheelView.class.getSimpleName();

	private static final int MESSAGE_SCROLL = 0;

	private static final int MESSAGE_JUSTIFY = 1;

	private static final int VISIBLE_ITEMS = 5;

	/**
	 * When true, indices wrap modulo the count in scrollBy and onDraw, and snapping ignores the
	 * ends.
	 */
	public boolean cyclic = false;

	private WheelAdapter adapter;

	private int currentItem = 0;

	/** Pixel offset of the items from the rest position of currentItem. */
	private int scrollingOffset = 0;

	private boolean scrollingPerformed = false;

	/**
	 * Reset to 0 in finishScrolling, which matches the start Y of 0 passed to startScroll there.
	 */
	private int lastScrollY = 0;

	private final Scroller scroller;

	private final GestureDetector gestureDetector;

	private final Handler scrollHandler;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// Long-press is off, so holding a finger still during a drag raises no long-press event.
		gestureDetector.setIsLongpressEnabled(false);
		scrollHandler = new WheelScrollHandler(this);
		// 20 sp in pixels, using scaledDensity so the size follows the user's font scale.
		textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xff101010);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xff888888);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Reset so an old position cannot index past the new adapter's count.
		currentItem = 0;
		scrollingOffset = 0;
		invalidate();
	}

	public static boolean isFlinging(WheelView wheel) {
		return wheel.scrollingPerformed;
	}

	public static Scroller getScroller(WheelView wheel) {
		return wheel.scroller;
	}

	public static Handler getScrollHandler(WheelView wheel) {
		return wheel.scrollHandler;
	}

	public static void stopScrolling(WheelView wheel) {
		// Both kinds are removed, so a later send leaves exactly one message queued.
		wheel.scrollHandler.removeMessages(MESSAGE_SCROLL);
		wheel.scrollHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	/**
	 * A drag begins: any fling is dropped and the wheel counts as scrolling.
	 */
	public static void clearFling(WheelView wheel) {
		wheel.scroller.forceFinished(true);
		wheel.scrollingPerformed = true;
	}

	public static int getLastScrollY(WheelView wheel) {
		return wheel.lastScrollY;
	}

	public static void setLastScrollY(WheelView wheel, int lastScrollY) {
		wheel.lastScrollY = lastScrollY;
	}

	public static int getCurrentItem(WheelView wheel) {
		return wheel.currentItem;
	}

	public static int getScrollOffset(WheelView wheel) {
		return wheel.scrollingOffset;
	}

	public static WheelAdapter getAdapter(WheelView wheel) {
		return wheel.adapter;
	}

	public static int getItemHeight(WheelView wheel) {
		if (wheel.getHeight() > 0) {
			// One fifth of the height, e.g. 250 px gives 50. Before layout the height is 0, so
			// twice the text size is used instead. The floor of 1 keeps the division in scrollBy
			// from hitting zero.
			return Math.max(1, wheel.getHeight() / VISIBLE_ITEMS);
		}
		return Math.max(1, (int) (wheel.textPaint.getTextSize() * 2));
	}

	public static void postScrollerUpdate(WheelView wheel) {
		setNextMessage(wheel, MESSAGE_SCROLL);
	}

	/**
	 * Moves the items by delta pixels (positive = towards lower items); whole rows change the
	 * current item.
	 */
	public static void scrollBy(WheelView wheel, int delta) {
		if (wheel.adapter == null || wheel.adapter.getCount() == 0) {
			return;
		}
		int count = wheel.adapter.getCount();
		int itemHeight = getItemHeight(wheel);
		wheel.scrollingOffset += delta;
		// Truncating division gives whole rows, e.g. offset 120 with height 50 gives 2, and -120
		// gives -2.
		int rows = wheel.scrollingOffset / itemHeight;
		int pos = wheel.currentItem - rows;
		if (wheel.cyclic) {
			// The double modulo keeps the result non-negative, e.g. -1 with count 10 becomes 9.
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// At the first item only the rows actually available are consumed. From item 1 with
			// offset 120 and height 50, rows drops from 2 to 1 and 70 px stays in the offset.
			rows = wheel.currentItem;
			pos = 0;
		} else if (pos >= count) {
			rows = wheel.currentItem - count + 1;
			pos = count - 1;
		}
		int offset = wheel.scrollingOffset;
		wheel.currentItem = pos;
		// The whole rows that were consumed leave the offset; e.g. item 4 with offset 120 becomes
		// item 2 with offset 20.
		wheel.scrollingOffset = offset - rows * itemHeight;
		if (wheel.scrollingOffset > wheel.getHeight() && wheel.getHeight() > 0) {
			// Only a positive offset above the view height is folded back, e.g. 600 with height
			// 250 becomes 350.
			wheel.scrollingOffset = wheel.scrollingOffset % wheel.getHeight() + wheel.getHeight();
		}
		wheel.invalidate();
	}

	/**
	 * Snaps the items to the nearest row after a scroll (message 0).
	 */
	public static void finishScrolling(WheelView wheel) {
		if (wheel.adapter == null) {
			return;
		}
		wheel.lastScrollY = 0;
		int offset = wheel.scrollingOffset;
		int itemHeight = getItemHeight(wheel);
		// A positive offset can only roll back to an earlier item, and a negative one only forward
		// to a later one.
		boolean canMove = offset > 0 ? wheel.currentItem > 0 : wheel.currentItem < wheel.adapter.getCount() - 1;
		if ((wheel.cyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
			// Past half a row, it snaps to the neighbouring row. With height 50, an offset of 30
			// becomes -20, so the wheel moves 20 px forward onto the next row, while an offset of
			// 20 moves back 20 px to the same row.
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		if (offset != 0) {
			// The handler moves the items by -offset in total, which lands them on a row.
			wheel.scroller.startScroll(0, 0, 0, offset, 300);
			setNextMessage(wheel, MESSAGE_JUSTIFY);
		} else {
			// Already aligned, so nothing is animated and the wheel stops at once.
			wheel.onScrollStopped();
		}
	}

	/**
	 * End of a snap (message 1).
	 */
	public void onScrollStopped() {
		scrollingPerformed = false;
		scrollingOffset = 0;
		invalidate();
	}

	private static void setNextMessage(WheelView wheel, int message) {
		stopScrolling(wheel);
		wheel.scrollHandler.sendEmptyMessage(message);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// The touch is consumed even without an adapter, so it never passes to views behind
			// the wheel.
			return true;
		}
		// Only an up event that the detector leaves unhandled triggers the snap here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScrolling(this);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int chars = adapter != null ? Math.max(1, adapter.getItemSize()) : 1;
		String label = adapter != null ? adapter.getLabel() : null;
		// The width is the "0" digit width times (item size + 2) plus the label width, so an item
		// size of 2 reserves four digit widths.
		int width = (int) (textPaint.measureText("0") * (chars + 2)
				+ (label != null ? textPaint.measureText(label) : 0)) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight(this) * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		int itemHeight = getItemHeight(this);
		int centerY = getHeight() / 2;
		// Shifts the y coordinate from the centre line to the baseline; ascent is negative, so the
		// text is centred vertically on it.
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		float x = getWidth() / 2f;
		// Covers -3 to +3, one row beyond the five visible on each side, so rows partly scrolled
		// into view are drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text != null) {
				canvas.drawText(text, x, centerY + i * itemHeight + scrollingOffset + baseline, textPaint);
			}
		}
		String label = adapter.getLabel();
		if (label != null) {
			textPaint.setTextAlign(Paint.Align.LEFT);
			// The label sits right of centre, half the item width plus one digit away, on the
			// middle row.
			canvas.drawText(label, x + textPaint.measureText("0") * (adapter.getItemSize() / 2f + 1), centerY + baseline, textPaint);
			// Restores the centre alignment, because the same paint draws the items.
			textPaint.setTextAlign(Paint.Align.CENTER);
		}
		// These two lines bound the middle row.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}
}
