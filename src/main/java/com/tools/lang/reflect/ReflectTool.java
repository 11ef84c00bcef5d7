/*
 * Wraps core reflection for callers that name a class as a string: getMethod finds and opens a
 * declared method, invokeMethod or invokeStaticMethod calls it, and each failure is logged and
 * turned into false or null instead of an exception.
 */
package com.tools.lang.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.Logger;

/**
 * 反射工具类。不抛出受检异常：失败时返回null或false。
 */
public final class ReflectTool {
	private static final String TAG = ReflectTool.class.getSimpleName();

	private ReflectTool() {
	}

	/**
	 * 类中是否声明了该名称的方法
	 */
	public static boolean isMethodExists(String className, String methodName) {
		try {
			// getDeclaredMethods covers every access level but only this class, so an inherited
			// method is not found; any overload with the name counts.
			for (Method method : Class.forName(className).getDeclaredMethods()) {
				if (method.getName().equals(methodName)) {
					return true;
				}
			}
		} catch (ClassNotFoundException e) {
			Logger.printException(e);
		}
		return false;
	}

	/**
	 * 类中声明的方法(可访问)，没有时为null
	 */
	public static Method getMethod(String className, String name, Class<?>... parameterTypes) {
		try {
			// parameterTypes must match the declaration exactly, e.g. int.class and not
			// Integer.class; setAccessible lets private methods be invoked later.
			Method method = Class.forName(className).getDeclaredMethod(name, parameterTypes);
			method.setAccessible(true);
			return method;
		} catch (ClassNotFoundException e) {
			Logger.printException(e);
		} catch (NoSuchMethodException e) {
			Logger.printException(e);
		}
		return null;
	}

	/**
	 * 调用静态方法，失败时为null
	 */
	public static Object invokeStaticMethod(Method method, Object... args) {
		return invokeMethod(null, method, args);
	}

	/**
	 * 调用方法，失败时为null
	 */
	public static Object invokeMethod(Object receiver, Method method, Object... args) {
		try {
			// A null result means either failure or a method that returned null or is void;
			// exceptions thrown by the target arrive wrapped and are caught here too.
			return method.invoke(receiver, args);
		} catch (Exception e) {
			Logger.printException(e);
		}
		return null;
	}

	/**
	 * 静态字段的值，失败时为null
	 */
	public static Object getStaticFieldValue(String className, String fieldName) {
		try {
			Field field = Class.forName(className).getDeclaredField(fieldName);
			field.setAccessible(true);
			// The null receiver works only for static fields; for an instance field the exception
			// is caught and null comes back, the same as for a missing field.
			return field.get(null);
		} catch (Exception e) {
			Logger.printException(e);
		}
		return null;
	}
}
