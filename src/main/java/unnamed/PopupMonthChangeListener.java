/*
 * Keeps the popup's month label in step with the calendar by rewriting it from the new year and
 * month on each change. The popup reference is only stored.
 */
package unnamed;

import android.widget.TextView;

final class PopupMonthChangeListener implements MonthChangeListener {
	final CalendarPopupWindow popup;
	private final TextView monthView;

	PopupMonthChangeListener(CalendarPopupWindow popup,
			TextView monthView) {
		this.popup = popup;
		this.monthView = monthView;
	}

	@Override
	public final void onMonthChanged(int year, int month) {
		this.monthView.setText(new StringBuilder().append(year).append("年")
				.append(month).append("月").toString());
	}
}
