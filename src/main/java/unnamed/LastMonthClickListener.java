/*
 * Click handler that pages the calendar back one month. The popup reference is stored but is not
 * read here.
 */
package unnamed;

import android.view.View;

import com.tools.widget.calendar.KCalendar;

final class LastMonthClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;
	private final KCalendar calendar;

	LastMonthClickListener(CalendarPopupWindow popup, KCalendar calendar) {
		this.popup = popup;
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View v) {
		calendar.lastMonth();
	}
}
