/*
 * Wheel data source backed directly by the array passed in. The count is the array's length, and
 * an index outside it throws.
 */
package unnamed;

import android.content.Context;

/**
 * Wheel items are the given strings, in order.
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {

	private final String[] items;

	public StringWheelAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}
}
