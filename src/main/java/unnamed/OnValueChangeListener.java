/*
 * A single-method callback that receives the wheel's new current item index.
 */
package unnamed;

/**
 * Told by the app's WheelView when its current item changes.
 */
public interface OnValueChangeListener {
	void onValueChanged(int newIndex);
}
