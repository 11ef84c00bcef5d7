/*
 * SQLite open helper that creates the province and city tables only when the database file is
 * first created.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tools.bean.City;
import com.tools.bean.CityOperate;
import com.tools.bean.Province;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();
	protected Context context = null;

	public DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug(TAG, "onCreate SQLiteDatabase db");
		CityOperate.createProvince(db, Province.class);
		CityOperate.createCity(db, City.class);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Left empty, so a higher version number runs no migration and the existing province and city
	 * tables keep their old schema and rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
