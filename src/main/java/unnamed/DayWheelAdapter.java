package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.ui.HistoryTrackSetUI;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds 367 items centred on index 183, which shows the given day; every other item shows the day
 * that many days before or after it.
 */
public final class DayWheelAdapter extends AbstractWheelTextAdapter {
	
	final HistoryTrackSetUI ui;
	
	Calendar calendar;
	
	public DayWheelAdapter(HistoryTrackSetUI historytracksetui, Context context, Calendar calendar) {
		super(context, R.layout.time2_day);
		ui = historytracksetui;
		this.calendar = calendar;
		setItemTextResource(R.id.time2_monthday);
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		int offset = index - 183;
		Calendar cal = (Calendar) calendar.clone();
		// add counts whole days across New Year, e.g. Jan 2 moved
		// by -3 shows Dec 30 of the year before, as HistoryTrackSetUI reads the item.
		cal.add(Calendar.DAY_OF_YEAR, offset);
		View view = super.getView(index, cachedView, parent);
		TextView textView = (TextView) view.findViewById(R.id.time2_monthday);
		textView.setGravity(Gravity.CENTER);
		if (offset == 0) {
			textView.setText("Today");
			textView.setTextColor(0xff0000f0);
			textView.setTextSize(15F);
			return view;
		} else {
			textView.setText((new SimpleDateFormat("MMM d")).format(cal.getTime()));
			textView.setTextColor(0xff111111);
			textView.setTextSize(15F);
			return view;
		}
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Item text comes from getView, so the base text is empty.
		return "";
	}

	@Override
	public int getItemsCount() {
		return 367;
	}
}
