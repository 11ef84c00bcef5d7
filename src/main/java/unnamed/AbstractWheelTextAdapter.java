/*
 * Subclasses supply the item count and the text for each index. getView reuses or creates the item
 * view, finds its text view, and writes the text and size into it.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the text adapters of com.bravodex.check.widget.wheel.WheelView. Each item is the item
 * layout (a plain TextView when no layout is set) whose text view shows getItemText.
 */
public abstract class AbstractWheelTextAdapter {

	/** Item text size in sp. */
	public int textSize = 24;

	protected final Context context;

	/**
	 * 0 means no layout, so a plain centred TextView is created instead.
	 */
	protected int itemResourceId;

	/**
	 * 0 means the item view itself must be the TextView in order to get text.
	 */
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemLayoutRes) {
		this.context = context;
		this.itemResourceId = itemLayoutRes;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * Returns null for an index outside 0..getItemsCount()-1.
	 */
	public View getView(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = cachedView;
		// A cached view is reused as is, so a view is created or inflated only when none is given.
		if (view == null) {
			if (itemResourceId == 0) {
				TextView plain = new TextView(context);
				plain.setGravity(Gravity.CENTER);
				plain.setTextColor(0xff101010);
				view = plain;
			} else {
				// attachToRoot false lets the parent supply layout params without adding the view
				// to it.
				view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
			}
		}
		TextView textView = null;
		if (itemTextResourceId != 0) {
			// An id the layout lacks leaves the item as inflated.
			View found = view.findViewById(itemTextResourceId);
			if (found instanceof TextView) {
				textView = (TextView) found;
			}
		} else if (view instanceof TextView) {
			textView = (TextView) view;
		}
		if (textView != null) {
			CharSequence text = getItemText(index);
			// A null text becomes empty, so a reused view does not keep its previous text.
			textView.setText(text == null ? "" : text);
			// Applied on every call, because textSize is a public field that may change between
			// calls.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		return view;
	}
}
