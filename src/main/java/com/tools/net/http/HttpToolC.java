package com.tools.net.http;

public class HttpToolC {
	private static final String TAG = HttpToolC.class.getSimpleName();

	public HttpToolC() {
		super();
	}

	/**
	 * Public and non-final: any change here applies to every later reader.
	 */
	public static int bufferSize = 3072;
}
