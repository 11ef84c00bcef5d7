/*
 * Maps plain Java classes onto SQLite tables by reflection: getTableName and getColumnFields
 * decide a class's table and columns, create and drop turn that into SQL, and toValues flattens
 * one object into ContentValues for insert. SQLiteManager reads rows back with the same field list
 * and column names, so a change to these rules affects both writing and reading.
 */
package com.tools.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tools.sqlite.annotation.Column;
import com.tools.sqlite.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.Logger;

/**
 * 由注解(@Table/@Column)建表、删表。没有@Column的类使用全部非静态字段(声明顺序)。
 */
public final class SQLiteTable {
	private static final String TAG = SQLiteTable.class.getSimpleName();

	private SQLiteTable() {
	}

	/**
	 * 表名: @Table.name，没有时为类的简单名
	 */
	public static String getTableName(Class<?> cls) {
		Table table = cls.getAnnotation(Table.class);
		// An empty @Table name counts as absent.
		if (table != null && table.name().length() > 0) {
			return table.name();
		}
		return cls.getSimpleName();
	}

	/**
	 * DROP TABLE IF EXISTS
	 */
	public static void drop(SQLiteDatabase db, Class<?> cls) {
		// The name is placed into the SQL as is, without quoting.
		db.execSQL("DROP TABLE IF EXISTS " + getTableName(cls));
	}

	/**
	 * CREATE [TEMP] TABLE IF NOT EXISTS
	 */
	public static void create(SQLiteDatabase db, Class<?> cls) {
		Table table = cls.getAnnotation(Table.class);
		// Either annotation flag makes the table temporary.
		boolean temp = table != null && (table.temporary() || table.temp());
		StringBuilder sql = new StringBuilder("CREATE ");
		if (temp) {
			sql.append("TEMP ");
		}
		sql.append("TABLE IF NOT EXISTS ").append(getTableName(cls)).append(" (");
		List<Field> fields = getColumnFields(cls);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			Column column = field.getAnnotation(Column.class);
			if (i > 0) {
				sql.append(", ");
			}
			// Example: a class User with @Column(key = true, auto = true) int id at index 0 and
			// @Column String name at index 1 gives CREATE TABLE IF NOT EXISTS User (id INTEGER
			// PRIMARY KEY AUTOINCREMENT, name TEXT).
			sql.append(getColumnName(field)).append(' ').append(getColumnType(field.getType()));
			if (column != null) {
				if (column.key()) {
					sql.append(" PRIMARY KEY");
					// AUTOINCREMENT is added only together with PRIMARY KEY, so auto alone has no
					// effect.
					if (column.auto()) {
						sql.append(" AUTOINCREMENT");
					}
				}
				if (column.notNull()) {
					sql.append(" NOT NULL");
				}
				if (column.nocase()) {
					sql.append(" COLLATE NOCASE");
				}
			}
		}
		sql.append(")");
		Logger.debug(TAG, "create():" + sql);
		db.execSQL(sql.toString());
	}

	/**
	 * 列字段: 有@Column时为带注解的字段(按index排序)，否则为全部非静态字段(声明顺序)
	 */
	static List<Field> getColumnFields(Class<?> cls) {
		List<Field> annotated = new ArrayList<Field>();
		List<Field> all = new ArrayList<Field>();
		for (Field field : cls.getDeclaredFields()) {
			// Static fields are never columns, and synthetic fields are skipped too.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			// Opened here so toValues can read and queryFirst can set private fields.
			field.setAccessible(true);
			all.add(field);
			if (field.getAnnotation(Column.class) != null) {
				annotated.add(field);
			}
		}
		// A single @Column switches the class to annotated-only mode, dropping every field without
		// the annotation.
		if (annotated.isEmpty()) {
			return all;
		}
		Collections.sort(annotated, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				// Ascending by index; Collections.sort is stable, so equal indexes keep the order
				// getDeclaredFields gave.
				return a.getAnnotation(Column.class).index() - b.getAnnotation(Column.class).index();
			}
		});
		return annotated;
	}

	/**
	 * 列名: @Column.name，没有时为字段名
	 */
	static String getColumnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		if (column != null && column.name().length() > 0) {
			return column.name();
		}
		return field.getName();
	}

	private static String getColumnType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		} else if (type == byte[].class) {
			return "BLOB";
		}
		// Any other type becomes TEXT, matching toValues, which stores such values as
		// String.valueOf.
		return "TEXT";
	}

	/**
	 * 一行的列值(boolean为0/1，upper/lower转换大小写)
	 */
	static ContentValues toValues(Object row) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : getColumnFields(row.getClass())) {
			String name = getColumnName(field);
			Object value = field.get(row);
			Column column = field.getAnnotation(Column.class);
			if (value == null) {
				values.putNull(name);
			} else if (value instanceof String) {
				String s = (String) value;
				// lower wins when both lower and upper are set; Locale.ROOT keeps the result
				// independent of the device language.
				if (column != null && column.lower()) {
					s = s.toLowerCase(Locale.ROOT);
				} else if (column != null && column.upper()) {
					s = s.toUpperCase(Locale.ROOT);
				}
				values.put(name, s);
			} else if (value instanceof Boolean) {
				// true is stored as 1 and false as 0.
				values.put(name, ((Boolean) value).booleanValue() ? 1 : 0);
			} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
				// short and byte widen to int.
				values.put(name, ((Number) value).intValue());
			} else if (value instanceof Long) {
				values.put(name, (Long) value);
			} else if (value instanceof Float || value instanceof Double) {
				// float is widened to double for storage; queryFirst narrows it back with
				// getFloat.
				values.put(name, ((Number) value).doubleValue());
			} else if (value instanceof byte[]) {
				values.put(name, (byte[]) value);
			} else {
				values.put(name, String.valueOf(value));
			}
		}
		return values;
	}
}
