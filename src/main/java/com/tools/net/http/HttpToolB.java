package com.tools.net.http;

public final class HttpToolB {
	private static final String TAG = HttpTool.class.getSimpleName();

	/**
	 * The eight HTTP/1.1 request methods, from GET through CONNECT.
	 */
	public enum Method {
		GET, POST, DELETE, PUT, TRACE, HEAD, OPTIONS, CONNECT;
	}
	
	public HttpToolB() {
		super();
	}

}
