/*
 * A fixture for reflection whose fields, methods and constructors cover each access level with and
 * without static and final; every method only logs under TAG or returns a fixed value, so the log
 * shows which member a caller reached.
 */
package com.tools.lang.reflect;

import unnamed.Logger;

/**
 * Members cover each mix of access level, static and final, plus constructors of different
 * visibility.
 */
public class ReflectSample extends ReflectSampleBase {
	private static final String TAG = ReflectSample.class.getSimpleName();
	private int private_int_A = 0;

	/**
	 * Compile-time int constants are inlined where read, so changing them through reflection does
	 * not change those reads.
	 */
	private static final int private_static_final_int_B = 90;
	private static int private_static_int_A = 28;

	/**
	 * C and F fall under the same inlining as B; D, E and private_static_int_A have no final, so a
	 * reflective set is seen by every later read.
	 */
	protected static final int protected_static_final_int_C = 56;	
	protected static  int protected_static_int_D = 95;
	public static final int public_static_final_int_F = 23;
	public static  int public_static_int_E = 47;

	/**
	 * An Integer constant is not a compile-time constant, so reads go through the field.
	 */
	public static final Integer public_static_final_Integer_G = 52;
	/**
	 * A static final String set from a literal is a compile-time constant too, so it is inlined
	 * like the int constants, unlike G.
	 */
	public static final String public_static_final_String = "string....";

	/**
	 * The three constructors differ in visibility and parameter list, so a lookup by parameter
	 * types picks exactly one; each only logs which one ran.
	 */
	public ReflectSample() {
		Logger.error(TAG, "public ReflectSample(无参数)");
	}

	protected ReflectSample(int a) {
		String info = String.format("protected ReflectSample:%d", a);
		Logger.error(TAG, info);
	}

	public ReflectSample(int id, String name) {
		String info = String.format("public ReflectSample:%d,%s", id, name);
		Logger.error(TAG, info);
	}

	private void private_print() {
		Logger.error(TAG, "private_print");
	}

	/**
	 * Nothing in this class calls it, hence the suppressed warning; it can be reached only by
	 * reflection.
	 */
	@SuppressWarnings("unused")
	private static void private_static_print() {
		Logger.error(TAG, "private_static_print");
	}

	protected void protected_print(int id, String name) {
		Logger.error(TAG, "protected_print");
	}

	protected static void protected_static_print(int id, String name) {
		String info = String.format("protected_static_print:%d,%s", id, name);
		Logger.error(TAG, info);
	}

	public void public_printA() {
		Logger.error(TAG, "public_printA");
	}

	/**
	 * Only logs; always returns null.
	 */
	public String public_print(int id, String name) {
		String info = String.format("public_print:%d,%s", id, name);
		Logger.error(TAG, info);
		return null;
	}

	public static String public_static_print(int id, String name) {
		String info = String.format("public_static_print:%d,%s", id, name);
		Logger.error(TAG, info);
		return null;
	}

	/**
	 * Returns a on a tie, e.g. max(4, 4) gives the first argument; through reflection the int
	 * arguments arrive boxed and the result comes back as an Integer.
	 */
	public static int max(int a, int b) {
		return (a >= b ? a : b);
	}
	
	/**
	 * Ignores every parameter and always returns null.
	 */
	public String[] long_Parame(int a,long b,String c,Integer d[],Double f) {
		return null;
	}

	/**
	 * Besides reflection, the only way to change private_int_A.
	 */
	public void set___private_int_A(int value) {
		private_int_A = value;
	}
}
