/*
 * Adds no members; its only constructor calls Object's, so ReflectSample inherits nothing declared
 * here.
 */
package com.tools.lang.reflect;

/**
 * Superclass of ReflectSample, used to test the lookup of inherited members.
 */
public class ReflectSampleBase {

	public ReflectSampleBase() {
		super();
	}
}
