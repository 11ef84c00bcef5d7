/*
 * Turns a request bean into a form-encoded string by reading the bean's own declared fields
 * through reflection.
 */
package com.tools.bean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

import unnamed.Logger;

/**
 * Bean工具类
 */
public final class BeanTool {
	private static final String TAG = BeanTool.class.getSimpleName();

	/**
	 * The private constructor means no instances; only the static method is used.
	 */
	private BeanTool() {
	}

	/**
	 * Bean的非静态字段(声明顺序)编码为 name=value&name=value (无前导?)，null值为空串
	 */
	public static String toURLEncoder(Object bean, String charset) {
		StringBuilder result = new StringBuilder();
		if (bean == null) {
			return "";
		}
		// getDeclaredFields covers only the bean's own class, so inherited fields are left out.
		for (Field field : bean.getClass().getDeclaredFields()) {
			// Constants are skipped so they are never sent. Compiler-added fields such as an inner
			// class's outer reference are skipped as well.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			try {
				// setAccessible is needed because the request beans keep their fields
				// package-private.
				field.setAccessible(true);
				Object value = field.get(bean);
				// The separator goes only between pairs. A CarList1Bean with pageIndex 1, pageSize
				// 0, state 0 and a null plateNumber gives
				// pageIndex=1&pageSize=0&state=0&plateNumber=.
				if (result.length() > 0) {
					result.append('&');
				}
				result.append(field.getName()).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), charset));
			} catch (IllegalAccessException e) {
				// A failure is logged and the loop moves on to the next field, so the result can
				// still be returned.
				Logger.printException(e);
			} catch (UnsupportedEncodingException e) {
				Logger.printException(e);
			}
		}
		return result.toString();
	}
}
