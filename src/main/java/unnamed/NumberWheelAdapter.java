/*
 * Number wheel data source that computes each label on demand from the range bounds instead of
 * storing a list.
 */
package unnamed;

import android.content.Context;

/**
 * Wheel items are the numbers min..max inclusive; item i is min + i, shown with the String.format
 * pattern fmt (plain digits when fmt is null).
 */
public class NumberWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;

	private final int maxValue;

	private final String format;

	public NumberWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// The count is inclusive. For example, min 1 and max 12 give 12 - 1 + 1 = 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		int value = minValue + index;
		// With format "%02d", index 0 of the range 5..9 shows "05".
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
