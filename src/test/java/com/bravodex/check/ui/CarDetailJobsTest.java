/*
 * Drives the single-vehicle screens for car 京C24680: its card and its live map. They are reached
 * either from the car's expanded row in the list or opened directly with CarID 3. CarScreens.fix
 * injects a GPS fix into LocationManager, and the connectivity shadow takes the network away. Map
 * state is read through marker views, background resource ids, static accessors on ShowOneCarMapUI
 * and, for rangeCircle, reflection. Every screen is opened through CarScreens, so close can
 * destroy it after each test and stop its timers.
 */
package com.bravodex.check.ui;

import static com.bravodex.check.ui.CarScreens.background;
import static com.bravodex.check.ui.CarScreens.marker;
import static com.bravodex.check.ui.CarScreens.row;
import static com.bravodex.check.ui.CarScreens.text;
import static com.bravodex.check.ui.CarScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferencesHolder;

/** A vehicle's card and its live map, opened from its row in the list. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailJobsTest {

	@After
	public void close() {
		CarScreens.closeAll();
	}

	@Test
	public void cardFromRowShowsTheCar() throws Exception {
		// A 30000 ms interval means no reload happens while the card is being checked.
		CarListUI list = CarScreens.openList(30000);
		CarScreens.expand(list, "京C24680");
		// The click waits until the row's address shows the car's latitude, which the card's
		// address is then expected to contain too.
		AppHost.waitUntil(() -> text(row(list, "京C24680"), R.id.tv_carlist_address).contains("39.99046"), 5000);
		list.findViewById(R.id.linear_carlist_item_info).performClick();
		// The click only queues an intent; next launches it and keeps its controller for close.
		View card = CarScreens.next().getWindow().getDecorView();
		AppHost.idle(1000);

		assertEquals("京C24680", text(card, R.id.tv_platenumber));
		assertEquals("客车", text(card, R.id.tv_Cartype));
		// Only the format is checked, since the time differs from run to run.
		assertTrue(text(card, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("0公里/小时", text(card, R.id.tv_speed));
		assertEquals("210公里", text(card, R.id.tv_mileage));
		assertEquals("正南", text(card, R.id.tv_direction));
		assertTrue(text(card, R.id.tv_address).contains("39.99046"));
	}

	/** The car's marker, its refresh, my location with the 3 km circle, the route and clearing it. */
	@Test
	public void liveMapFromRowRefreshesShowsCircleAndRoute() throws Exception {
		CarScreens.fix(116.47, 39.99); // about 1 km west of 京C24680
		// A short 2000 ms interval, so the map replaces its marker within the 10000 wait below.
		CarListUI list = CarScreens.openList(2000);
		CarScreens.expand(list, "京C24680");
		list.findViewById(R.id.linear_carlist_item_show).performClick();
		ShowOneCarMapUI map = (ShowOneCarMapUI) CarScreens.next();
		AppHost.waitUntil(() -> marker(map, "京C24680") != null, 8000);
		assertEquals("京C24680   速度： 0km/h\nAcc状态：关  报警状态：超速报警",
				marker(map, "京C24680").getContentDescription().toString());
		View load1 = marker(map, "京C24680");
		// A refresh builds a new marker view, so a different instance for the same plate shows
		// that a reload has happened.
		AppHost.waitUntil(() -> marker(map, "京C24680") != null && marker(map, "京C24680") != load1, 10000);

		View myLocation = map.findViewById(R.id.imgBtn_my_location);
		myLocation.performClick();
		// The car-location drawable on the button shows the map has switched to my location, which
		// needs the fix given above.
		assertEquals(R.drawable.map_carlocation_selector, background(myLocation));
		// rangeCircle has no accessor, so it is read by reflection; a non-null value means the
		// circle was drawn.
		Field circle = ShowOneCarMapUI.class.getDeclaredField("rangeCircle");
		circle.setAccessible(true);
		assertNotNull(circle.get(map));

		map.findViewById(R.id.imgBtn_search_car).performClick();
		// A dialog shows while the route is searched and is expected to be gone once getRouteLine
		// returns a line.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppHost.waitUntil(() -> ShowOneCarMapUI.getRouteLine(map) != null, 8000);
		assertTrue(ShowOneCarMapUI.isRouteFound(map));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A second tap on the same button clears the route instead of searching again.
		map.findViewById(R.id.imgBtn_search_car).performClick();
		assertFalse(ShowOneCarMapUI.isRouteFound(map));
	}

	/** With 我的位置 关 the map neither locates nor draws my position, though a fix is there. */
	@Test
	public void liveMapWithMyLocationOff() throws Exception {
		CarScreens.fix(116.47, 39.99);
		AppHost.logIn("admin", "123456");
		// Written after login and before the map opens, so the value 1, which the test name calls
		// off, is in place when the map starts.
		PreferencesHolder.getInstance().putInt("my_location_index", 1);
		ShowOneCarMapUI map = CarScreens.open(ShowOneCarMapUI.class, new Intent().putExtra("CarID", 3));
		AppHost.waitUntil(() -> marker(map, "京C24680") != null, 8000);
		map.findViewById(R.id.imgBtn_my_location).performClick();
		// Even with a fix present, the button gives the weak-signal toast and no location listener
		// is registered.
		assertEquals("信号弱，不能定位", toast());
		assertNull(ShowOneCarMapUI.getLocationListener(map));
	}

	/** Closed, the live map no longer follows the location setting: turning it on locates nothing for it. */
	@Test
	public void closedLiveMapIgnoresTheLocationSetting() throws Exception {
		AppHost.logIn("admin", "123456");
		ShowOneCarMapUI map = CarScreens.open(ShowOneCarMapUI.class, new Intent().putExtra("CarID", 3));
		AppHost.waitUntil(() -> marker(map, "京C24680") != null, 8000);
		// Destroyed before any fix or settings change, so everything that follows reaches only a
		// closed screen.
		CarScreens.closeAll();
		CarScreens.fix(116.47, 39.99);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps,network");
		// notifyChange tells the content observers on that setting's URI, which is how an observer
		// registered by the map would hear of the change.
		resolver.notifyChange(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), null);
		// 6000 ms gives any location request that is still live time to deliver the fix.
		AppHost.idle(6000);
		// myPoint is static. A latitude of exactly 0 (delta 0) shows that no fix was taken for the
		// closed map.
		assertEquals(0, ShowOneCarMapUI.myPoint.getLatitude(), 0);
	}

	/** The live map's errors: no fix for my location or the route, and no network for the route. */
	@Test
	public void liveMapWithoutFixOrNetwork() throws Exception {
		AppHost.logIn("admin", "123456");
		ShowOneCarMapUI map = CarScreens.open(ShowOneCarMapUI.class, new Intent().putExtra("CarID", 3));
		AppHost.waitUntil(() -> marker(map, "京C24680") != null, 8000);

		map.findViewById(R.id.imgBtn_my_location).performClick();
		assertEquals("信号弱，不能定位", toast());
		// The button keeps the my-location drawable, so the map did not switch to following.
		assertEquals(R.drawable.map_mylocation_selector, background(map.findViewById(R.id.imgBtn_my_location)));

		View search = map.findViewById(R.id.imgBtn_search_car);
		// Cleared so the wait below can only match a toast from the route search, not the one from
		// the location button.
		ShadowToast.reset();
		search.performClick();
		AppHost.waitUntil(() -> "信号弱，不能定位".equals(toast()), 8000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShowOneCarMapUI.isRouteFound(map));

		// With no active network, the toast is read at once without waiting, so the route button
		// reports the missing network before any search.
		shadowOf((ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		search.performClick();
		assertEquals("无网络连接", toast());
	}
}
