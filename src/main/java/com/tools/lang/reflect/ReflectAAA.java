package com.tools.lang.reflect;

/**
 * Superclass of ReflectBBB, used to test the lookup of inherited members.
 */
public class ReflectAAA {

	public ReflectAAA() {
		super();
	}
}
