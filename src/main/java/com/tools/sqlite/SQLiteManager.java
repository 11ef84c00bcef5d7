/*
 * Holds one SQLiteDatabase for the table helpers: init stores the open helper, open gets a
 * writable database, and the table and row methods then run against it, with SQLiteTable deriving
 * table names, columns and values from the classes. SQLite errors are logged and end as false,
 * null or no change rather than as exceptions. close lets go of the database, and open has to run
 * again before further use.
 */
package com.tools.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import unnamed.Logger;

/**
 * SQLite操作(单例见SQLiteSingle)
 */
public class SQLiteManager {
	private static final String TAG = SQLiteManager.class.getSimpleName();
	private SQLiteOpenHelper helper = null;
	/**
	 * Null until open succeeds and again after close; every query and write method uses it without
	 * a check.
	 */
	private SQLiteDatabase db = null;

	/**
	 * 注册数据库(open之前调用)
	 */
	public void init(Context context, SQLiteInfo info, SQLiteOpenHelper helper) {
		// context and info are used only for this log line; the helper alone decides which
		// database opens.
		Logger.info(TAG, "init():" + (info == null ? null : info.getDBName()));
		this.helper = helper;
	}

	/**
	 * 打开数据库
	 * 
	 * @return true已打开
	 */
	public boolean open() {
		try {
			// The helper creates or upgrades the database on first use; init must have run first,
			// since helper is dereferenced here.
			db = helper.getWritableDatabase();
		} catch (SQLiteException e) {
			Logger.printException(e);
		}
		return isOpen();
	}

	public boolean isOpen() {
		return db != null && db.isOpen();
	}

	public void close() {
		if (helper != null) {
			helper.close();
		}
		db = null;
	}

	public void createTable(Class<?> cls) {
		SQLiteTable.create(db, cls);
	}

	public void dropTable(Class<?> cls) {
		SQLiteTable.drop(db, cls);
	}

	/**
	 * 清空表中的行(保留表)
	 */
	public void deleteTable(Class<?> cls) {
		try {
			// A null where clause removes every row while the table and its schema stay.
			db.delete(SQLiteTable.getTableName(cls), null, null);
		} catch (SQLiteException e) {
			Logger.printException(e);
		}
	}

	/**
	 * 插入行(列为类的@Column字段)
	 */
	public <T> void insert(T[] rows) {
		for (T row : rows) {
			try {
				// Each row goes to the table of its own class, so one array may fill several
				// tables; an access failure skips only that row.
				db.insert(SQLiteTable.getTableName(row.getClass()), null, SQLiteTable.toValues(row));
			} catch (IllegalAccessException e) {
				Logger.printException(e);
			}
		}
	}

	/**
	 * 第一行的某列文本，没有行或没有表时为null
	 */
	public String queryRowString(String table, String column) {
		String result = null;
		Cursor cursor = null;
		try {
			// Limit "1" fetches at most one row; with no ORDER BY, which row comes first is up to
			// SQLite.
			cursor = db.query(table, new String[] { column }, null, null, null, null, null, "1");
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
		} catch (SQLiteException e) {
			Logger.printException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 读取表的第一行为对象(填充列字段，boolean由0/1)，没有行或没有表时为null
	 */
	public <T> T queryFirst(Class<T> cls) {
		T result = null;
		Cursor cursor = null;
		try {
			cursor = db.query(SQLiteTable.getTableName(cls), null, null, null, null, null, null, "1");
			if (cursor.moveToFirst()) {
				// The class needs a no-argument constructor of any visibility; without one the
				// reflective exception is caught and null is returned.
				Constructor<T> constructor = cls.getDeclaredConstructor();
				constructor.setAccessible(true);
				result = constructor.newInstance();
				for (Field field : SQLiteTable.getColumnFields(cls)) {
					int index = cursor.getColumnIndex(SQLiteTable.getColumnName(field));
					// A field whose column is absent or NULL keeps the value the constructor gave
					// it, as do fields of types not matched below.
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					Class<?> type = field.getType();
					if (type == String.class) {
						field.set(result, cursor.getString(index));
					} else if (type == boolean.class || type == Boolean.class) {
						// Reverses toValues, which stores booleans as 1 and 0; any nonzero value
						// reads as true.
						field.set(result, cursor.getInt(index) != 0);
					} else if (type == int.class || type == Integer.class) {
						field.set(result, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(result, cursor.getLong(index));
					} else if (type == float.class || type == Float.class) {
						field.set(result, cursor.getFloat(index));
					} else if (type == double.class || type == Double.class) {
						field.set(result, cursor.getDouble(index));
					} else if (type == byte[].class) {
						field.set(result, cursor.getBlob(index));
					}
				}
			}
		} catch (SQLiteException e) {
			Logger.printException(e);
		} catch (ReflectiveOperationException e) {
			Logger.printException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
