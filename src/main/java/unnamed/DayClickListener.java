/*
 * Handles a click on a day cell. It finds the cell's index within its row and the row's index
 * within the parent table, then passes the date string at that position of the owner's date grid
 * to the owner's date-select listener, if one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tools.widget.calendar.KCalendar;

public final class DayClickListener implements View.OnClickListener {
  	final KCalendar owner;

	public DayClickListener(KCalendar owner) {
		this.owner = owner;
	}

	/* View$OnClickListener */
	@Override
	public final void onClick(View v) {
		ViewGroup row = (ViewGroup) v.getParent();
		int column = 0;
		// If the view is not found among the children, the index stays 0, so the first column is
		// used; the row search below behaves the same way.
		for (int j = 0; j < row.getChildCount(); j++) {
			if (v.equals(row.getChildAt(j))) {
				column = j;
				break;
			}
		}

		ViewGroup table = (ViewGroup) row.getParent();
		int rowIndex = 0;
		for (int n = 0; n < table.getChildCount(); n++) {
			if (row.equals(table.getChildAt(n))) {
				rowIndex = n;
				break;
			}
		}

		if (KCalendar.getDateSelectListener(this.owner) != null) {
			KCalendar.getDateSelectListener(this.owner).onDateSelected(KCalendar.getDates(this.owner)[rowIndex][column]);
		}
	}
}
