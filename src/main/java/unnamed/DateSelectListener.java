/*
 * A single-method callback that receives the picked date string.
 */
package unnamed;

/**
 * Receives a picked calendar date ("yyyy-M-d"); used by KCalendar and by CalendarPopupWindow's
 * callers.
 */
public interface DateSelectListener {
	void onDateSelected(String date);
}
