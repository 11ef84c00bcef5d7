/*
 * Covers the vehicle list screen, CarListUI, in both its list and map tabs. Each test opens the
 * list through CarScreens.openList with a refresh interval, then acts through the filter dialog,
 * the pager and the tab buttons. Results are read from the adapter of the page in view, from
 * marker views whose description starts with the plate, and from the resource ids behind button
 * backgrounds. The expected data is fixed: eight cars, five online, two offline and one with an
 * alarm, at six per page, which gives two pages.
 */
package com.bravodex.check.ui;

import static com.bravodex.check.ui.CarScreens.background;
import static com.bravodex.check.ui.CarScreens.marker;
import static com.bravodex.check.ui.CarScreens.markers;
import static com.bravodex.check.ui.CarScreens.row;
import static com.bravodex.check.ui.CarScreens.rows;
import static com.bravodex.check.ui.CarScreens.tap;
import static com.bravodex.check.ui.CarScreens.text;
import static com.bravodex.check.ui.CarScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The vehicle list, its filter and the all-vehicles map (stand-in backend: 8 cars). */
@RunWith(RobolectricTestRunner.class)
public class CarListJobsTest {
	/**
	 * The six plates that page 1 shows unfiltered, in order; the other two cars, 粤B55501 and
	 * 京E88888, are on page 2.
	 */
	private static final List<String> PAGE_1 = Arrays.asList("京A12345", "京B67890", "京C24680", "京D13579",
			"粤B10086", "粤B20030");

	@After
	public void close() {
		CarScreens.closeAll();
	}

	/** Wide enough (480 dp) for the rows to show the whole time, which the reload changes. */
	@Test
	@Config(qualifiers = "w480dp")
	public void listShowsCountsRowsPagesAndReloadsOnTheInterval() throws Exception {
		// A 1000 ms interval, so the list reloads within the waits below.
		CarListUI list = CarScreens.openList(1000);

		assertEquals("在线：5", ((TextView) list.findViewById(R.id.tv_total_online_num)).getText().toString());
		assertEquals("离线：2", ((TextView) list.findViewById(R.id.tv_total_outline_num)).getText().toString());
		assertEquals("报警：1", ((TextView) list.findViewById(R.id.tv_total_error_num)).getText().toString());
		assertEquals(PAGE_1, rows(list));
		// One page-number view per page: eight cars at six per page give two.
		assertEquals(2, ((LinearLayout) list.findViewById(R.id.linear_page_number)).getChildCount());
		// Addresses arrive after the rows, so the first row is read only once its address holds
		// the car's latitude.
		AppHost.waitUntil(() -> text(row(list, "京A12345"), R.id.tv_carlist_address).contains("39.90923"), 5000);
		View first = row(list, "京A12345");
		// trim makes these checks ignore leading or trailing spaces in the fields.
		assertEquals("46 km/h", text(first, R.id.tv_carlist_speed).trim());
		assertEquals("Acc:开", text(first, R.id.tv_carlist_acc));
		assertEquals("报警状态:无", text(first, R.id.tv_carlist_alarm).trim());
		String time = text(first, R.id.tv_carlist_time);
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// the car reports "now": a reload one second later shows a later time
		AppHost.waitUntil(() -> !time.equals(text(row(list, "京A12345"), R.id.tv_carlist_time)), 8000);
		// scrolled to before the reloaded addresses are looked up again, a row shows no other car's address
		CarScreens.currentPage(list).scrollListBy(row(list, "京A12345").getHeight() * 2);
		String address = text(row(list, "京C24680"), R.id.tv_carlist_address);
		// Empty is accepted because the lookup may not have run yet for the row now in view; a
		// different car's latitude would fail.
		assertTrue(address, address.isEmpty() || address.contains("39.99046"));

		((ViewPager) list.findViewById(R.id.viewpager_car_list)).setCurrentItem(1, false);
		// setCurrentItem(1, false) jumps without animation; page 2 holds the last two cars.
		AppHost.waitUntil(() -> rows(list).equals(Arrays.asList("粤B55501", "京E88888")), 8000);
	}

	/** Page count, the state icons, returning to page 1 on a new filter, and an empty result. */
	@Test
	public void listPagesStatesAndEmptyResult() throws Exception {
		// A 30000 ms interval, so no reload interferes with the filter steps.
		CarListUI list = CarScreens.openList(30000);
		ViewPager pager = list.findViewById(R.id.viewpager_car_list);
		pager.setCurrentItem(1, false);
		AppHost.waitUntil(() -> rows(list).equals(Arrays.asList("粤B55501", "京E88888")), 8000);
		// 粤B55501: a bus (type 2), offline (gray), heading north, so its icon is the gray bus as it is
		Bitmap icon = ((BitmapDrawable) ((ImageView) row(list, "粤B55501").findViewById(R.id.img_car_status))
				.getDrawable()).getBitmap();
		Bitmap grayBus = ((BitmapDrawable) list.getResources().getDrawable(R.drawable.bus_gray_1)).getBitmap();
		// sameAs compares pixels. Matching the gray bus and not the gray car shows that the
		// vehicle type picks the icon.
		assertTrue(grayBus.sameAs(icon));
		assertFalse(((BitmapDrawable) list.getResources().getDrawable(R.drawable.car_gray_1)).getBitmap().sameAs(icon));

		// Empty plate with the offline state gives two cars and one page, and the pager is back at
		// index 0 even though page 2 was showing.
		filter(list, "", R.id.rb_carlist_filter_outline);
		AppHost.waitUntil(() -> rows(list).equals(Arrays.asList("京D13579", "粤B55501")), 8000);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(1, ((LinearLayout) list.findViewById(R.id.linear_page_number)).getChildCount());

		// The plate text 沪 with no state matches no car: no page numbers, the 暂无数据 text shown, and
		// an online count of 0.
		filter(list, "沪", 0);
		AppHost.waitUntil(() -> ((LinearLayout) list.findViewById(R.id.linear_page_number)).getChildCount() == 0, 8000);
		// Only a view that is actually shown counts, and exactly one must match.
		AppHost.waitUntil(() -> CarScreens.find(list.getWindow().getDecorView(), v -> v.getId() == R.id.tools_wait_text
				&& v.isShown() && "暂无数据".contentEquals(((TextView) v).getText())).size() == 1, 5000);
		assertEquals("在线：0", ((TextView) list.findViewById(R.id.tv_total_online_num)).getText().toString());
	}

	/** State and plate filters on the list and the map, blank text refused, cancel resets both. */
	@Test
	public void filterByStateAndPlateOnListAndMapThenCancel() throws Exception {
		CarListUI list = CarScreens.openList(30000);

		// Whitespace-only plate text is refused: the dialog stays open with a toast, and the same
		// dialog is then used to pick the alarm state.
		Dialog dialog = filter(list, "   ", 0);
		assertEquals("不允许输入空格", toast());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rb_carlist_filter_error).performClick();
		dialog.findViewById(R.id.btn_carlist_filter_ok).performClick();
		// Only 京C24680 carries an alarm.
		AppHost.waitUntil(() -> rows(list).equals(Arrays.asList("京C24680")), 8000);

		filter(list, "粤B", 0);
		AppHost.waitUntil(() -> rows(list).equals(Arrays.asList("粤B10086", "粤B20030", "粤B55501")), 8000);
		// The counts follow the filter: two of the three 粤B cars are online.
		assertEquals("在线：2", ((TextView) list.findViewById(R.id.tv_total_online_num)).getText().toString());
		// the plate field offers the last search; a second tap while it is open offers it again
		tap(list, R.id.tv_select_filter);
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.et_carlist_filter_num).performClick();
		// Tapped twice; the check below expects exactly one visible offer after both taps.
		again.findViewById(R.id.et_carlist_filter_num).performClick();
		AppHost.idle(100);
		// The offer shows in a popup window outside the activity's decor view, so every window the
		// window manager holds is searched.
		ShadowWindowManagerImpl windows = Shadow.extract(list.getSystemService(Context.WINDOW_SERVICE));
		List<View> offers = windows.getViews().stream().flatMap(w -> CarScreens.find(w, v -> v.getId() == R.id.tv_pop_string
				&& v.isShown() && "粤B".contentEquals(((TextView) v).getText())).stream()).collect(Collectors.toList());
		assertEquals(1, offers.size());
		// Picking the offer fills in 粤B again, and OK keeps that filter for the map tab.
		offers.get(0).performClick();
		again.findViewById(R.id.btn_carlist_filter_ok).performClick();
		AppHost.idle(100);

		tap(list, R.id.btn_tab_map);
		AppHost.idle(300);
		// The 粤B plate filter carries over to the map, giving three markers.
		AppHost.waitUntil(() -> markers(list).size() == 3, 8000);
		filter(list, "", R.id.rb_carlist_filter_error);
		// With the alarm state, the map shows the single marker for 京C24680.
		AppHost.waitUntil(() -> markers(list).size() == 1 && marker(list, "京C24680") != null, 8000);

		tap(list, R.id.tv_cancel_filter);
		// Cancel clears both state and plate: eight markers on the map, then page 1 unfiltered on
		// the list.
		AppHost.waitUntil(() -> markers(list).size() == 8, 8000);
		tap(list, R.id.btn_tab_carlist);
		AppHost.waitUntil(() -> rows(list).equals(PAGE_1), 8000);
	}

	/** The map: a marker per car, its info window, map type, my location without and with a fix, zoom. */
	@Test
	public void mapShowsMarkersInfoWindowTypeAndMyLocation() throws Exception {
		CarListUI list = CarScreens.openList(30000);
		// a plate filter cancelled on the list does not reach the map opened afterwards
		filter(list, "京", 0);
		// Five of the plates start with 京.
		AppHost.waitUntil(() -> rows(list).size() == 5, 8000);
		tap(list, R.id.tv_cancel_filter);
		tap(list, R.id.btn_tab_map);
		AppHost.idle(300);
		// All eight markers show, so the cancelled 京 filter did not reach the map.
		AppHost.waitUntil(() -> markers(list).size() == 8, 8000);
		assertEquals("京C24680   速度： 0km/h\nAcc状态：关  报警状态：超速报警",
				marker(list, "京C24680").getContentDescription().toString());

		marker(list, "京C24680").performClick();
		// The info window is found by a title view whose text starts with the plate, and exactly
		// one must exist.
		assertEquals(1, CarScreens.find(list.getWindow().getDecorView(), v -> v.getId() == R.id.title
				&& ((TextView) v).getText().toString().startsWith("京C24680")).size());

		View type = list.findViewById(R.id.imgBtn_map_model);
		// Each tap toggles the map type and swaps the button's drawable: street after the first
		// tap, satellite after the second.
		type.performClick();
		assertEquals(R.drawable.map_street_selector, background(type));
		type.performClick();
		assertEquals(R.drawable.map_sallite_selector, background(type));

		View myLocation = list.findViewById(R.id.imgBtn_my_location);
		myLocation.performClick();
		// No fix has been given yet, so the button warns and keeps the my-location drawable.
		assertEquals("信号弱，不能定位", toast());
		assertEquals(R.drawable.map_mylocation_selector, background(myLocation));
		// switching GPS on restarts location; still without a fix half a second later, it warns again
		ShadowToast.reset();
		LocationManager gps = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// idle(600) lets the delayed check after re-enabling GPS run once.
		AppHost.idle(600);
		assertEquals("信号弱，不能定位", toast());

		CarScreens.fix(116.40, 39.91);
		// 5000 ms gives the app time to receive the fix before the tap.
		AppHost.idle(5000);
		myLocation.performClick();
		assertEquals(R.drawable.map_carlocation_selector, background(myLocation));

		// 20 s after the last camera move the map goes back to all cars; the zoom buttons move it
		AppHost.idle(15000);
		// 15 s after the tap, under the 20 s limit; the zoom is a camera move and restarts the
		// count.
		list.findViewById(R.id.btn_zoom_big).performClick();
		AppHost.idle(15000);
		list.findViewById(R.id.btn_zoom_small).performClick();
		AppHost.idle(15000);
		// 15 s after the last zoom, still under 20 s, the button shows following; 6 s more makes
		// 21 s, and the map returns to all cars.
		assertEquals(R.drawable.map_carlocation_selector, background(myLocation));
		AppHost.idle(6000);
		assertEquals(R.drawable.map_mylocation_selector, background(myLocation));
	}

	/**
	 * The map reframes on the cars on its first two loads and after a filter is confirmed, not on
	 * later refreshes. Reframing also ends following my location, which the button shows.
	 */
	@Test
	public void mapReframesOnFirstTwoLoadsAndAfterFilter() throws Exception {
		CarScreens.fix(116.40, 39.91);
		// A 3000 ms interval, so the map refreshes within the 10000 waits below.
		CarListUI list = CarScreens.openList(3000);
		tap(list, R.id.btn_tab_map);
		AppHost.idle(300);
		AppHost.waitUntil(() -> markers(list).size() == 8, 8000);
		AppHost.idle(200);
		View myLocation = list.findViewById(R.id.imgBtn_my_location);

		View load1 = marker(list, "京A12345");
		// The first load has already reframed, so this tap turns following on. The second load
		// reframes and turns it off.
		myLocation.performClick();
		assertEquals(R.drawable.map_carlocation_selector, background(myLocation));
		AppHost.waitUntil(() -> marker(list, "京A12345") != null && marker(list, "京A12345") != load1, 10000);
		assertEquals(R.drawable.map_mylocation_selector, background(myLocation));

		View load2 = marker(list, "京A12345");
		// Loads after the second leave the camera alone, so following started now stays on through
		// the next refresh.
		myLocation.performClick();
		AppHost.waitUntil(() -> marker(list, "京A12345") != null && marker(list, "京A12345") != load2, 10000);
		assertEquals(R.drawable.map_carlocation_selector, background(myLocation));

		// An empty filter with no state still counts as a confirmed filter: it reframes and ends
		// the following.
		filter(list, "", 0);
		AppHost.waitUntil(() -> background(myLocation) == R.drawable.map_mylocation_selector, 10000);
	}

	/** Opens the filter, types the plate text, picks a state (0: none) and confirms. */
	private static Dialog filter(CarListUI list, String plate, int stateRadio) throws Exception {
		tap(list, R.id.tv_select_filter);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// A value of 0 keeps whichever state the dialog already shows.
		if (stateRadio != 0) {
			dialog.findViewById(stateRadio).performClick();
		}
		// An empty plate leaves the field as the dialog had it.
		if (!plate.isEmpty()) {
			((EditText) dialog.findViewById(R.id.et_carlist_filter_num)).setText(plate);
		}
		dialog.findViewById(R.id.btn_carlist_filter_ok).performClick();
		AppHost.idle(100);
		// Returned so callers can check whether the dialog stayed open, as it does for refused
		// text.
		return dialog;
	}
}
