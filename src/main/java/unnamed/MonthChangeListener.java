/*
 * A single-method callback that receives the year and month of the newly shown page.
 */
package unnamed;

/**
 * Told by KCalendar when it turns to another month (month is 1-12).
 */
public interface MonthChangeListener {
	void onMonthChanged(int year, int month);
}
