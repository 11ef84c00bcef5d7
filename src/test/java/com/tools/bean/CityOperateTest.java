/*
 * Reads the first Province through SQLiteSingle and expects Beijing as province 1. It then runs
 * CityOperate.createProvince on databases.db and counts rows: 34 provinces and 371 cities, with
 * Hong Kong as city 371 in province 34.
 */
package com.tools.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tools.sqlite.SQLiteSingle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.bravodex.check.AppHost;

/** The app's database is seeded with the provinces and cities when it is created. */
@RunWith(RobolectricTestRunner.class)
public class CityOperateTest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	@Test
	public void appDatabaseHoldsProvincesAndCities() {
		Province first = SQLiteSingle.getInstance().queryFirst(Province.class);
		assertEquals("北京市", first.getProName());
		assertEquals(1, first.getProID());
		assertEquals("直辖市", first.getProRemark());

		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("databases.db", Context.MODE_PRIVATE, null);
		// Whatever databases.db held before, the counts after this call must be exactly 34 and
		// 371.
		CityOperate.createProvince(db, Province.class);
		assertEquals(34, DatabaseUtils.queryNumEntries(db, "Province"));
		assertEquals(371, DatabaseUtils.queryNumEntries(db, "City"));
		Cursor city = db.query("City", null, "CityID=?", new String[] { "371" }, null, null, null);
		city.moveToFirst();
		// Column 0 is read as the city name and column 1 as its province id, following the City
		// table's column order.
		assertEquals("香港特别行政区", city.getString(0));
		assertEquals(34, city.getInt(1));
		city.close();
		// Exactly one row with this name means createProvince left no province stored twice.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Province", "ProName=?", new String[] { "新疆维吾尔自治区" }));
		db.close();
	}
}
