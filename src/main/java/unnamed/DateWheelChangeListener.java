package unnamed;

import android.util.Log;

import com.bravodex.check.R;
import com.bravodex.check.ui.HistoryTrackSetUI;

import java.util.Calendar;

// 选择日期改变时
public final class DateWheelChangeListener implements OnValueChangeListener {

	final HistoryTrackSetUI ui;
	
	public DateWheelChangeListener(HistoryTrackSetUI historytracksetui) {
		super();
		this.ui = historytracksetui;
	}

	@Override
	public void onValueChanged(int newValue) {
		Log.i(HistoryTrackSetUI.TAG, "addChangingListener  newValue==" + newValue);

		// Rebuilds the day wheel around the calendar for the new value, replacing the previous
		// adapter on each change.
		// newValue is the year wheel index; the wheel starts at the year 2005 (minYear).
		Calendar day = HistoryTrackSetUI.createYearCalendar(newValue + 2005);
		DayWheelAdapter dayAdapter = new DayWheelAdapter(ui, ui, day);
		// This replaces the item text id set in the constructor; getView sets its own size 15.
		dayAdapter.setItemTextResource(R.id.text);
		dayAdapter.textSize = 12;
		ui.dayWheel.setViewAdapter(dayAdapter);
		ui.dayWheel.setCyclic(true);
		ui.dayWheel.invalidate();
	}
}
