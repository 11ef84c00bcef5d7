/*
 * Reacts to a picked day by either paging the calendar to a neighbouring month or selecting that
 * day and recording it on the popup.
 */
package unnamed;

import com.tools.widget.calendar.KCalendar;

final class PopupDateSelectListener implements DateSelectListener {
	final CalendarPopupWindow popup;
	private final KCalendar calendar;

	PopupDateSelectListener(CalendarPopupWindow popup, KCalendar calendar) {
		this.popup = popup;
		this.calendar = calendar;
	}

	@Override
	public final void onDateSelected(String date) {
		// The text between the first and last dash is taken as the month. With shown month 1 and
		// picked month 12, 1 - 12 = -11, so the calendar pages back. With shown month 12 and
		// picked month 1, 1 - 12 = -11, so it pages forward. Only other months clear and select
		// the day and store it.
		String text = date.substring(date.indexOf("-") + 1,
				date.lastIndexOf("-"));
		int selectedMonth = Integer.parseInt(text);
		if ((calendar.getCalendarMonth() - selectedMonth == 1)
				|| (calendar.getCalendarMonth() - selectedMonth == -11)) {
			calendar.lastMonth();
		} else if ((selectedMonth - calendar.getCalendarMonth() == 1)
				|| (selectedMonth - calendar.getCalendarMonth() == -11)) {
			calendar.nextMonth();
		} else {
			calendar.clearSelection();
			calendar.selectDate(date);
			this.popup.selectedDate = date;
		}
	}
}
