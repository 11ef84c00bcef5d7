/*
 * Lays out a fixed header of seven weekday labels over six rows of seven clickable day cells, and
 * paints each cell from the dates array. showCalendar fills dates with the 42 consecutive days of
 * the page and then calls refreshCells. selectDate, clearSelection and addMarks only change
 * selectedDate or marks and then repaint through refreshCells, so the same loop decides every
 * cell's text, background and colour. lastMonth and nextMonth wrap the year, redraw, and only then
 * notify the month listener, so its getters already return the new month.
 */
package com.tools.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateSelectListener;
import unnamed.DayClickListener;
import unnamed.MonthChangeListener;

/**
 * Month calendar: a weekday header and below it a grid of 6 rows x 7 day cells (Sunday first),
 * which includes the days of the adjacent months that fill the first and last rows. Dates are
 * "yyyy-M-d" strings; selectDate and addMarks also take zero-padded "yyyy-MM-dd".
 */
public class KCalendar extends LinearLayout {

	private static final String TAG = KCalendar.class.getSimpleName();

	private static final int ROWS = 6;

	private static final int COLUMNS = 7;

	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	private static final int COLOR_DAY = 0xff333333;

	private static final int COLOR_OTHER_MONTH_DAY = 0xffbbbbbb;

	private static final int COLOR_SELECTED_BG = 0xff3399ff;

	private static final int COLOR_MARK_BG = 0xffffe4b5;

	private int calendarYear;

	/** 1-12. */
	private int calendarMonth;

	/** [row][column] of the shown page. */
	private final String[][] dates = new String[ROWS][COLUMNS];

	/** Holds the day rows only, so a cell's row index within it is its row in dates. */
	private final LinearLayout grid;

	/**
	 * Normalized "yyyy-M-d" or null. It is matched against dates with equals, so it highlights
	 * only while its day is on the shown page, and it survives month changes.
	 */
	private String selectedDate;

	/**
	 * Normalized dates. Duplicates are kept because add does not check, and nothing in this class
	 * removes entries.
	 */
	private final List<String> marks = new ArrayList<String>();

	private DateSelectListener dateSelectListener;

	private MonthChangeListener monthChangeListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Converts 40 dp to pixels, so a density of 2.0 gives 80 px per cell height.
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		header.setOrientation(HORIZONTAL);
		for (String weekday : WEEKDAYS) {
			TextView label = new TextView(context);
			label.setGravity(Gravity.CENTER);
			label.setText(weekday);
			label.setTextColor(COLOR_DAY);
			// Width 0 with weight 1 splits the row into seven equal columns. The day cells below
			// use the same split, so they line up with these labels.
			header.addView(label, new LayoutParams(0, cellHeight, 1f));
		}
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout rowLayout = new LinearLayout(context);
			rowLayout.setOrientation(HORIZONTAL);
			for (int column = 0; column < COLUMNS; column++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				// The listener is given the calendar, not a position; the cell's place in its row
				// layout and in grid matches dates[row][column].
				cell.setOnClickListener(new DayClickListener(this));
				rowLayout.addView(cell, new LayoutParams(0, cellHeight, 1f));
			}
			grid.addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Calendar today = Calendar.getInstance();
		// Calendar.MONTH is zero-based while showCalendar takes 1-12, hence the +1.
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/**
	 * Shows the given month (1-12) without telling the month listener.
	 */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar day = Calendar.getInstance();
		// clear() drops the time fields, so only the date set next counts.
		day.clear();
		day.set(year, month - 1, 1);
		// Steps back to the Sunday on or before the 1st. DAY_OF_WEEK runs from 1 (Sunday) to 7, so
		// a 1st falling on Wednesday (4) moves back 3 days, and a 1st falling on Sunday does not
		// move at all.
		day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				// Month and day are not zero-padded, which matches what normalize produces, so the
				// equals and contains checks in refreshCells line up.
				dates[row][column] = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-"
						+ day.get(Calendar.DAY_OF_MONTH);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		refreshCells();
	}

	public void lastMonth() {
		// January wraps to December of the previous year, and nextMonth mirrors this for December.
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
		if (monthChangeListener != null) {
			monthChangeListener.onMonthChanged(calendarYear, calendarMonth);
		}
	}

	public void nextMonth() {
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
		if (monthChangeListener != null) {
			monthChangeListener.onMonthChanged(calendarYear, calendarMonth);
		}
	}

	/**
	 * Highlights one day; a date that is not "year-month-day" numbers selects nothing.
	 */
	public void selectDate(String date) {
		// An unparsable date yields null, so it also clears any earlier selection.
		selectedDate = normalize(date);
		refreshCells();
	}

	public void clearSelection() {
		selectedDate = null;
		refreshCells();
	}

	public void addMarks(List<String> dateList) {
		// A null list throws NullPointerException in this loop, while null or malformed entries
		// are skipped.
		for (String date : dateList) {
			String mark = normalize(date);
			if (mark != null) {
				marks.add(mark);
			}
		}
		refreshCells();
	}

	public void setOnDateSelectListener(DateSelectListener listener) {
		dateSelectListener = listener;
	}

	public void setOnMonthChangeListener(MonthChangeListener listener) {
		monthChangeListener = listener;
	}

	public static DateSelectListener getDateSelectListener(KCalendar calendar) {
		return calendar.dateSelectListener;
	}

	public static String[][] getDates(KCalendar calendar) {
		return calendar.dates;
	}

	/**
	 * "yyyy-MM-dd" or "yyyy-M-d" to "yyyy-M-d"; null if it is not three numbers.
	 */
	private static String normalize(String date) {
		if (date == null) {
			return null;
		}
		// Leading zeros vanish through parseInt, so "MM" "03" becomes 3; any count of parts other
		// than three is rejected.
		String[] parts = date.trim().split("-");
		if (parts.length != 3) {
			return null;
		}
		try {
			return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void refreshCells() {
		if (grid == null) {
			return;
		}
		// The trailing dash keeps month 1 from matching the days of months 10, 11 and 12.
		String monthPrefix = calendarYear + "-" + calendarMonth + "-";
		for (int row = 0; row < ROWS; row++) {
			LinearLayout rowLayout = (LinearLayout) grid.getChildAt(row);
			for (int column = 0; column < COLUMNS; column++) {
				TextView cell = (TextView) rowLayout.getChildAt(column);
				String date = dates[row][column];
				// The text after the last dash is the day number.
				cell.setText(date.substring(date.lastIndexOf('-') + 1));
				// Selection takes priority over the mark and month colours; continue skips them.
				if (date.equals(selectedDate)) {
					cell.setBackgroundColor(COLOR_SELECTED_BG);
					cell.setTextColor(Color.WHITE);
					continue;
				}
				cell.setBackgroundColor(marks.contains(date) ? COLOR_MARK_BG : Color.TRANSPARENT);
				cell.setTextColor(date.startsWith(monthPrefix) ? COLOR_DAY : COLOR_OTHER_MONTH_DAY);
			}
		}
	}
}
