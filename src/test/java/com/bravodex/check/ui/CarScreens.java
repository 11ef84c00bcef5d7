/*
 * Shared helpers for the vehicle screen tests, built on Robolectric shadows. openList logs in,
 * writes the refresh interval and launches the list. next and open start activities through
 * ActivityController and record each controller in the static opened list. closeAll tears that
 * list down in reverse order and empties it, so tests must call it after each run. The finders
 * walk view trees: rows reads plates from the current page's adapter, row climbs from a plate
 * TextView to its group view, and markers takes the described children of the view described as
 * 地图.
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferencesHolder;

/** What the vehicle screens' tests share: opening them, finding rows and markers, reading toasts. */
final class CarScreens {
	/**
	 * Shared by every test in a class; closeAll must empty it, or later tests would try to destroy
	 * activities from earlier ones.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private CarScreens() {
	}

	/** Logs in, sets the refresh interval (ms) in the settings and taps "my car" on the main screen. */
	static CarListUI openList(long refreshMs) throws Exception {
		Activity main = AppHost.logIn("admin", "123456");
		// Written after login and before the list opens, so the interval is in place when the list
		// starts.
		PreferencesHolder.getInstance().putLong("refresh_time_seconds", refreshMs);
		// linear_1_0 is the main screen's entry that opens the list.
		main.findViewById(R.id.linear_1_0).performClick();
		CarListUI list = (CarListUI) next();
		// Rows come from the backend, so the list is polled until its current page holds at least
		// one.
		AppHost.idle(1000);
		AppHost.waitUntil(() -> rows(list).size() > 0, 10000);
		return list;
	}

	/** Launches the activity the app started last, keeping its controller to destroy it later. */
	static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			// The class named in the started intent is loaded and launched with that same intent,
			// so the screen gets its extras, such as CarID.
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Launches a screen, keeping its controller to destroy it later. */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Destroys the screens opened here, which stops their refresh timers. */
	static void closeAll() {
		// Newest first, so a screen is destroyed before the screen that opened it.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	/** The plates of the rows on the page the list shows (only some of them fit on the screen). */
	static List<String> rows(Activity list) {
		ExpandableListView page = currentPage(list);
		List<String> plates = new ArrayList<>();
		// A missing or hidden page gives an empty list.
		if (page != null && page.getVisibility() == View.VISIBLE) {
			// Reads groups from the adapter, not from views, so rows scrolled off screen still
			// count.
			for (int i = 0; i < page.getExpandableListAdapter().getGroupCount(); i++) {
				plates.add(((ShowCarInfo2Bean) page.getExpandableListAdapter().getGroup(i)).getPlateNumber());
			}
		}
		return plates;
	}

	/** The list view of the page the pager shows. */
	static ExpandableListView currentPage(Activity list) {
		android.support.v4.view.ViewPager pager = list.findViewById(R.id.viewpager_car_list);
		// pages is read from unnamed.TabPagerAdapter and cast per page to ExpandableListView; an
		// index past its end gives null.
		List<?> pages = ((unnamed.TabPagerAdapter) pager.getAdapter()).pages;
		return pager.getCurrentItem() < pages.size() ? (ExpandableListView) pages.get(pager.getCurrentItem()) : null;
	}

	/** The row (group view) of a plate on the current page. */
	static View row(Activity list, String plate) {
		// Searches views only, so a plate whose row is scrolled out of view is not found and the
		// method fails.
		for (View v : find(currentPage(list), v -> v.getId() == R.id.tv_carlist_number
				&& plate.contentEquals(((TextView) v).getText()))) {
			View group = v;
			// Climbs from the plate TextView until its parent is the list, which gives the whole
			// group view.
			while (!(group.getParent() instanceof ExpandableListView)) {
				group = (View) group.getParent();
			}
			return group;
		}
		throw new AssertionError("no row " + plate);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls to a row and taps it, which opens its actions, and waits for them to be laid out. */
	static void expand(Activity list, String plate) throws Exception {
		// Selecting the group first scrolls it into view, so row can then find its view.
		currentPage(list).setSelectedGroup(rows(list).indexOf(plate));
		AppHost.idle(100);
		View row = row(list, plate);
		ExpandableListView page = (ExpandableListView) row.getParent();
		// The flat position is the first visible position plus the child's index. With rows from
		// position 4 showing and this row third among the children, it is 4 + 2 = 6.
		page.performItemClick(row, page.getFirstVisiblePosition() + page.indexOfChild(row), 0);
		// Expanding shows the row's action views, so waiting for linear_carlist_item_info means
		// they are laid out.
		AppHost.waitUntil(() -> list.findViewById(R.id.linear_carlist_item_info) != null, 5000);
	}

	/** The marker views on a map (the map stand-in's view gives each the marker's title). */
	static List<View> markers(Activity screen) {
		// The map is the first view described as 地图; when there is none, the result is an empty
		// list.
		View map = find(screen.getWindow().getDecorView(), v -> "地图".contentEquals(String.valueOf(v.getContentDescription())))
				.stream().findFirst().orElse(null);
		List<View> markers = new ArrayList<>();
		if (map != null) {
			for (int i = 0; i < ((ViewGroup) map).getChildCount(); i++) {
				View child = ((ViewGroup) map).getChildAt(i);
				// Children with no description are not markers and are skipped.
				if (child.getContentDescription() != null) {
					markers.add(child);
				}
			}
		}
		return markers;
	}

	static View marker(Activity screen, String plate) {
		// Matches by prefix, since the description starts with the plate and goes on with speed
		// and state.
		return markers(screen).stream().filter(m -> m.getContentDescription().toString().startsWith(plate))
				.findFirst().orElse(null);
	}

	/** The text of the latest toast (the app's prompts put it in a view of their own). */
	static String toast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			// Returns null when no toast was shown, unlike LoginSupport.toast, which returns an
			// empty string.
			return null;
		}
		if (toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		StringBuilder text = new StringBuilder();
		// All TextViews in the toast's view, in tree order, joined with no separator.
		for (View v : find(toast.getView(), v -> v instanceof TextView)) {
			text.append(((TextView) v).getText());
		}
		return text.toString();
	}

	/** The drawable resource a view's background was made from. */
	static int background(View view) {
		// Works only when the background was inflated from a resource, since the shadow records
		// that id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Gives Android a GPS fix (WGS-84), as the device's receiver would. */
	static void fix(double lng, double lat) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lng);
		location.setLatitude(lat);
		// The fix carries the current time, as a live fix would.
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// simulateLocation sets the last known location and delivers it to any registered
		// listeners.
		shadowOf(manager).simulateLocation(location);
	}

	/** CarListUI takes one click per 1.5 s; waits that long in real time before tapping. */
	static void tap(Activity screen, int id) throws InterruptedException {
		// Thread.sleep passes real time; 1600 ms leaves 100 ms over the 1.5 s gap.
		Thread.sleep(1600);
		screen.findViewById(id).performClick();
	}

	static List<View> find(View root, Predicate<View> match) {
		List<View> found = new ArrayList<>();
		// A null root, as when currentPage returns null, gives an empty list.
		if (root == null) {
			return found;
		}
		// Pre-order: the root is tested before its children, so results come in tree order.
		if (match.test(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), match));
			}
		}
		return found;
	}
}
