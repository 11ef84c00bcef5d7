/*
 * Drives the history-track screens: it opens the query set-up screen with the extras of a vehicle
 * list row, turns its wheel pickers to set the time range, point interval and playback speed,
 * clicks query and follows the map screen that the query starts. The tests check the set-up
 * defaults and range prompts, the points the map screen holds in its static trackList, the timing
 * of point-by-point playback, and the function-button popup that switches time bubbles and the
 * connecting line. Every test begins by logging in through AppHost. Markers and the info window
 * are read back as child views of the view described as "地图".
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.Polyline;
import com.bravodex.check.AppHost;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.HistoryTrackSet2Bean;
import com.bravodex.check.widget.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Track query set-up and track playback, opened as a vehicle list row opens them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTrackTest {

	/** Earlier tests' applications stay reachable: MainApplication.finalize closes the shared database. */
	private static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	/**
	 * Runs a query for car 6 over most of a day with interval wheel index 4 and speed wheel index
	 * 2, and checks the points that arrive. It then reopens the set-up screen to see that both
	 * choices were kept.
	 */
	@Test
	public void queryOpensPlaybackWithTheChosenSettings() throws Exception {
		HistoryTrackSetUI set = open(6, 3, "粤B20030");
		assertEquals("货车:粤B20030", text(set, R.id.tv_PlateNumber));
		Calendar now = Calendar.getInstance(Locale.CHINA);
		// The start field defaults to today's midnight, written with seconds.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(now.getTime()),
				text(set, R.id.edit_start_time));
		// The end field defaults to now; the 60000 ms allowance keeps the check passing when the
		// minute turns between the screen opening and this line.
		long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text(set, R.id.edit_end_time)).getTime();
		assertTrue(Math.abs(now.getTimeInMillis() - end) < 60000);
		Calendar start = dayBefore(now);
		pickDate(set, R.id.img_start_time, start, now);
		// Only the first 16 characters, up to the minutes, are compared because the wheels set no
		// seconds.
		assertEquals(MINUTE.format(start.getTime()), text(set, R.id.edit_start_time).substring(0, 16));
		pickItem(set, R.id.img_back_interval, 4);
		pickItem(set, R.id.img_speed_adjust, 2);
		assertEquals("20个", text(set, R.id.edit_back_interval));
		assertEquals("2倍速", text(set, R.id.edit_speed_adjust));

		HistoryTrackMapUI map = query(set);
		// The speed reaches the map screen as the string "2", not as a number.
		assertEquals("2", map.getIntent().getStringExtra("key_speed_adjust"));
		List<HistoryTrackSet2Bean> points = HistoryTrackMapUI.trackList;
		// one point in 20 of the day's track, all of this car and inside the range
		assertTrue(points.size() > 1 && points.size() <= 20);
		for (HistoryTrackSet2Bean p : points) {
			assertEquals("粤B20030", p.getPlateNumber());
			// Plain string comparison orders these times correctly only because point times and
			// field texts share the zero-padded "yyyy-MM-dd HH:mm:ss" layout.
			assertTrue(p.getTime().compareTo(text(set, R.id.edit_start_time)) >= 0);
			assertTrue(p.getTime().compareTo(text(set, R.id.edit_end_time)) <= 0);
		}
		// the next query starts from the saved interval and speed
		HistoryTrackSetUI again = open(6, 3, "粤B20030");
		assertEquals("20个", text(again, R.id.edit_back_interval));
		assertEquals("2倍速", text(again, R.id.edit_speed_adjust));
	}

	@Test
	public void queryRefusesBadRangesAndReportsNoData() throws Exception {
		// Car 2 has no track points, so once both range prompts are passed the query ends in the
		// no-data toast.
		HistoryTrackSetUI set = open(2, 1, "京B67890");
		Calendar now = Calendar.getInstance(Locale.CHINA);
		Calendar back = (Calendar) now.clone();
		back.add(Calendar.DAY_OF_MONTH, -1);
		// The end goes to a day before now, behind the start that defaults to today's midnight.
		pickDate(set, R.id.img_end_time, back, now);
		set.findViewById(R.id.btn_query).performClick();
		assertEquals("结束时间不能小于开始时间", latestToast());

		// back is now 26 hours before now, so with the end set to now the range is over 24 hours.
		back.add(Calendar.HOUR_OF_DAY, -2);
		pickDate(set, R.id.img_start_time, back, now);
		pickDate(set, R.id.img_end_time, now, now);
		set.findViewById(R.id.btn_query).performClick();
		assertEquals("起止时间不能超过24小时", latestToast());

		// a car without track points
		pickDate(set, R.id.img_start_time, dayBefore(now), now);
		// The count is taken first because the no-data toast arrives asynchronously; waiting for
		// it to rise keeps the earlier range prompt from being read as the answer.
		int toasts = ShadowToast.shownToastCount();
		set.findViewById(R.id.btn_query).performClick();
		AppHost.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
		assertEquals("无数据", latestToast());
	}

	@Test
	public void playbackStepsThroughThePointsThenThePopupTogglesTimesAndLine() throws Exception {
		// Car 1 over most of a day, with interval index 4 and speed index 1, the
		// one-point-a-second speed.
		HistoryTrackSetUI set = open(1, 0, "京A12345");
		Calendar now = Calendar.getInstance(Locale.CHINA);
		pickDate(set, R.id.img_start_time, dayBefore(now), now);
		pickItem(set, R.id.img_back_interval, 4);
		pickItem(set, R.id.img_speed_adjust, 1);
		HistoryTrackMapUI map = query(set);
		List<HistoryTrackSet2Bean> points = HistoryTrackMapUI.trackList;
		int n = points.size();
		ArrayList<View> found = new ArrayList<View>();
		// The map view is the one whose content description is "地图"; markers and the info window
		// appear among its children.
		map.findViewById(R.id.frameLayout_mapcontent).findViewsWithText(found, "地图", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		ViewGroup mapView = (ViewGroup) found.get(0);
		// All n markers must be drawn before their titles are compared.
		AppHost.waitUntil(() -> markerTitles(mapView).size() == n, 10000);
		assertEquals(title(points.get(0)), markerTitles(mapView).get(0));
		// The first polyline is kept so the end of the test can see that showing the line again
		// draws a new one.
		Polyline line = map.polyline;
		assertNotNull(line);

		// While playback runs, a tap on the function button gives only this toast, not the popup.
		map.findViewById(R.id.imgBtn_history_function).performClick();
		assertEquals("正在回放，请稍后", latestToast());
		// 1倍速: one point a second
		for (int i = 0; i < 300 && !title(points.get(0)).equals(infoWindow(mapView)); i++) {
			AppHost.idle(10);
		}
		assertEquals(title(points.get(0)), infoWindow(mapView));
		// At one point a second the window still shows point 0 after 980 ms and has moved to point
		// 1 after 20 ms more, which pins the step to 1000 ms.
		AppHost.idle(980);
		assertEquals(title(points.get(0)), infoWindow(mapView));
		AppHost.idle(20);
		assertEquals(title(points.get(1)), infoWindow(mapView));
		// One second a point gives playback time to pass all n points, after which the function
		// button opens the popup.
		AppHost.idle(1000L * n);

		map.findViewById(R.id.imgBtn_history_function).performClick();
		map.popupView.findViewById(R.id.linear_show_time).performClick();
		// After the tap the label offers to hide the times, so the bubbles are now on.
		assertEquals("隐藏时间", map.timeText.getText().toString());
		// A time bubble puts the speed first and the time second, the reverse of the plain title.
		String bubble = points.get(0).getSpeed() + "km/h\n" + points.get(0).getTime();
		AppHost.waitUntil(() -> markerTitles(mapView).size() == n && markerTitles(mapView).get(0).equals(bubble), 10000);
		map.findViewById(R.id.imgBtn_history_function).performClick();
		map.popupView.findViewById(R.id.linear_show_time).performClick();
		assertEquals("显示时间", map.timeText.getText().toString());
		// Turning times off redraws all n markers with their plain titles.
		AppHost.waitUntil(() -> markerTitles(mapView).size() == n
				&& markerTitles(mapView).get(0).equals(title(points.get(0))), 10000);

		map.findViewById(R.id.imgBtn_history_function).performClick();
		map.popupView.findViewById(R.id.linear_show_path).performClick();
		// After hiding the line the label offers to show it again.
		assertEquals("显示连线", map.pathText.getText().toString());
		map.findViewById(R.id.imgBtn_history_function).performClick();
		map.popupView.findViewById(R.id.linear_show_path).performClick();
		assertEquals("隐藏连线", map.pathText.getText().toString());
		// Showing the line again draws a new Polyline instead of bringing back the one kept after
		// the query.
		assertNotSame(line, map.polyline);
	}

	/** A track whose last point lies outside the accepted range (its latitude's sign flipped) still ends its drawing. */
	@Test
	public void trackEndingOutOfRangeStillEndsDrawingAndMenuOpens() throws Exception {
		// Car 5 from 07:00 to 09:00 yesterday with interval index 0 and speed index 3, a window
		// that returns exactly three points.
		HistoryTrackSetUI set = open(5, 1, "粤B10086");
		Calendar now = Calendar.getInstance(Locale.CHINA);
		Calendar start = (Calendar) now.clone();
		start.add(Calendar.DAY_OF_MONTH, -1);
		start.set(Calendar.HOUR_OF_DAY, 7);
		start.set(Calendar.MINUTE, 0);
		Calendar end = (Calendar) start.clone();
		end.set(Calendar.HOUR_OF_DAY, 9);
		pickDate(set, R.id.img_start_time, start, now);
		pickDate(set, R.id.img_end_time, end, now);
		pickItem(set, R.id.img_back_interval, 0);
		pickItem(set, R.id.img_speed_adjust, 3);
		HistoryTrackMapUI map = query(set);
		List<HistoryTrackSet2Bean> points = HistoryTrackMapUI.trackList;
		assertEquals(3, points.size());
		ArrayList<View> found = new ArrayList<View>();
		map.findViewById(R.id.frameLayout_mapcontent).findViewsWithText(found, "地图", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		ViewGroup mapView = (ViewGroup) found.get(0);
		// 直接显示: the last drawn point opens once the drawing ends
		AppHost.waitUntil(() -> title(points.get(1)).equals(infoWindow(mapView)), 10000);
		assertEquals(2, markerTitles(mapView).size());
		// The popup opening shows the drawing counts as finished even though it stopped short of
		// the last point.
		map.findViewById(R.id.imgBtn_history_function).performClick();
		assertTrue(map.popupView.isShown());

		// the time bubbles end their drawing too
		map.popupView.findViewById(R.id.linear_show_time).performClick();
		// Waiting for animThread to end with still two markers shows that the time bubbles skip
		// the same point and finish their drawing.
		AppHost.waitUntil(() -> !map.animThread.isAlive() && markerTitles(mapView).size() == 2, 10000);
		map.findViewById(R.id.imgBtn_history_function).performClick();
		assertTrue(map.popupView.isShown());
	}

	/** Opens the set-up screen with the extras CarItemClickListener puts for a list row. */
	private static HistoryTrackSetUI open(int carId, int cate, String plate) throws Exception {
		// Each call logs in again, so every test starts from a logged-in session.
		AppHost.logIn("admin", "123456");
		Intent intent = new Intent();
		intent.putExtra("CarID", carId);
		intent.putExtra("Cate", cate);
		intent.putExtra("Acc", "开");
		intent.putExtra("Alarm", "无");
		intent.putExtra("Dir", 0);
		intent.putExtra("Speed", 0);
		intent.putExtra("Time", "");
		intent.putExtra("Mileage", 0);
		intent.putExtra("PlateNumber", plate);
		intent.putExtra("Address", "");
		// Only the car id, category and plate vary between tests; the other extras stay fixed.
		return AppHost.launch(HistoryTrackSetUI.class, intent);
	}

	private static HistoryTrackMapUI query(HistoryTrackSetUI set) throws Exception {
		set.findViewById(R.id.btn_query).performClick();
		// The query runs asynchronously, so the test waits until an activity start is queued; peek
		// leaves the intent in place for AppHost.follow to use.
		AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		return (HistoryTrackMapUI) AppHost.follow(set, 300);
	}

	/** Start of the hour after now, a day earlier: within 24 hours of now, and most of a day. */
	private static Calendar dayBefore(Calendar now) {
		Calendar c = (Calendar) now.clone();
		// Example: with now at 14:37, going back 23 hours gives 15:37 the day before, and clearing
		// the minutes gives 15:00, 23 h 37 min before now.
		c.add(Calendar.HOUR_OF_DAY, 1 - 24);
		c.set(Calendar.MINUTE, 0);
		return c;
	}

	/** Turns the date wheels to c (within half a year of now: the day wheel counts days from today) and confirms. */
	private static void pickDate(Activity ui, int button, Calendar c, Calendar now) {
		ui.findViewById(button).performClick();
		// The year wheel starts at 2005, so its index is the year minus 2005; it is set from now's
		// year, not from c's.
		wheel(ui, R.id.year).setCurrentItem(now.get(Calendar.YEAR) - 2005);
		// Both days are moved to noon first, so an hour of daylight-saving shift rounds away and
		// the difference is a whole number of days.
		long days = Math.round((day(now) - day(c)) / 86400000.0);
		// Index 183 is today, so a date one day back is index 182.
		wheel(ui, R.id.day).setCurrentItem(183 - (int) days);
		wheel(ui, R.id.ampm).setCurrentItem(c.get(Calendar.AM_PM));
		// HOUR runs 0 to 11 and AM_PM is 0 or 1, used directly as wheel indexes; 15:00 gives AM_PM
		// 1 and hour 3.
		wheel(ui, R.id.hour).setCurrentItem(c.get(Calendar.HOUR));
		wheel(ui, R.id.mins).setCurrentItem(c.get(Calendar.MINUTE));
		// dateSelect confirms the wheels and writes the chosen time into the field.
		ui.findViewById(R.id.dateSelect).performClick();
	}

	private static long day(Calendar c) {
		Calendar d = (Calendar) c.clone();
		// Keeps the calendar's zone and date but sets the clock to 12:00:00.
		d.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
		return d.getTimeInMillis();
	}

	/**
	 * The interval and speed pickers share one wheel and one confirm button, so only the opening
	 * button differs.
	 */
	private static void pickItem(Activity ui, int button, int index) {
		ui.findViewById(button).performClick();
		wheel(ui, R.id.view_back_interval).setCurrentItem(index);
		ui.findViewById(R.id.interval_Select).performClick();
	}

	private static WheelView wheel(Activity ui, int id) {
		return (WheelView) ui.findViewById(id);
	}

	private static String text(Activity ui, int id) {
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	private static String title(HistoryTrackSet2Bean p) {
		// The plain marker and info-window title: time, a newline, then the speed in km/h.
		return p.getTime() + "\n" + p.getSpeed() + "km/h";
	}

	/** The map stand-in shows each marker as a child view described by the marker's title. */
	private static List<String> markerTitles(ViewGroup mapView) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < mapView.getChildCount(); i++) {
			CharSequence d = mapView.getChildAt(i).getContentDescription();
			// Children with no description are skipped; titles keep child order, so index 0 is the
			// first marker child.
			if (d != null) {
				titles.add(d.toString());
			}
		}
		return titles;
	}

	private static String infoWindow(ViewGroup mapView) {
		// Returns null when no info window is showing, which is why polling loops call equals on
		// the expected value.
		TextView title = (TextView) mapView.findViewById(R.id.title);
		return title == null ? null : title.getText().toString();
	}

	private static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		// App prompts use a custom toast view whose first TextView child holds the message; a
		// plain toast falls back to its set text.
		View view = toast.getView();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof TextView) {
					return ((TextView) group.getChildAt(i)).getText().toString();
				}
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
