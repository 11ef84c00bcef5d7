/*
 * Supplies a wheel picker's item count, the item text for an index, a label and an item size.
 */
package unnamed;

public interface WheelAdapter {
	int getCount();
	String getItem(int index);
	String getLabel();
	int getItemSize();
}
