/*
 * Closes the CalendarPopupWindow and passes the chosen date string to its callback, substituting
 * today's date when nothing was picked.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

/**
 * Default onclick handler.
 */
final class DefaultDateClickListener implements View.OnClickListener {

    final CalendarPopupWindow dialog;

    DefaultDateClickListener(CalendarPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // With no date chosen, today is written as year-month-day without zero padding.
        // Calendar.MONTH is zero-based, hence the +1, so January the 9th gives year-1-9.
        if (dialog.selectedDate == null || dialog.selectedDate.equals("")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            dialog.selectedDate = new StringBuilder(
                    String.valueOf(year)).append("-").append(month).append("-")
                    .append(day).toString();
        }
        dialog.callback.onDateSelected(dialog.selectedDate);
    }
}
