/*
 * Converts JSON text into instances of a given class through Gson, and can trim the String fields
 * of the result. The text is first parsed into a tree, and only a JSON object at the root is
 * passed on to Gson. Empty input, other root types and parse failures end as null or false, with
 * the exception printed rather than thrown. The public entry point fromJson always passes
 * Mode.NOT, so its results keep their whitespace.
 */
package com.tools.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class GJson {
	
	private static final String TAG = GJson.class.getSimpleName();

	/**
	 * NOT: String fields keep their whitespace; TRIM: String fields are trimmed.
	 */
	public enum Mode {
		NOT, TRIM
	}

	private static boolean isEmpty(String str) {
		if (str == null || str.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 去掉字符串两端的空格，字符含有中文等
	 */
	private static Object trimStringFields(Object source, Class type) {
		if (source == null || type == null)
			return null;
		Field[] declaredFields = type.getDeclaredFields();
		if (declaredFields == null)
			return null;
		int fLen = declaredFields.length;
		if (fLen > 0) {
			for (int i = 0; i < fLen; i++) {
				final Field field = declaredFields[i];
				field.setAccessible(true);
				if (field.getType() != String.class
						|| Modifier.isFinal(field.getModifiers()))
					continue;
				try {
					Object object = field.get(source);
					if (object != null) {
						String value = object.toString();
						if (!isEmpty(value))
							field.set(source, value.trim());
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// a class without declared fields yields null
		return fLen > 0 ? source : null;
	}

	public static boolean isJson(String json) {
		boolean ret = false;
		if (!isEmpty(json)) {
			try {
				JsonElement jelement = new JsonParser().parse(json);
				if (jelement != null) {
					ret = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	// only JSON objects are converted; anything else gives null
	private static Object parseJson(String json, Class type, Mode mode) {
		Object object = null;
		if (isEmpty(json))
			return object;
		if (type == null)
			return object;
		if (mode == null)
			return object;
		try {
			Gson gson = new Gson();
			JsonElement jsone = new JsonParser().parse(json);
			// Checking isJsonObject keeps Gson from being asked to map something like [1,2] onto
			// the class, so that input returns null.
			if (jsone != null && jsone.isJsonObject()) {
				object = gson.fromJson(jsone, type);
				if (mode == Mode.TRIM)
					trimStringFields(object, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 通用Json对象解析
	 */
	public static Object fromJson(String json, Class type) {
		return parseJson(json, type, Mode.NOT);
	}

}
