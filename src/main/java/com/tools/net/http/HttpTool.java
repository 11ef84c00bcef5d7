/*
 * Performs one blocking HTTP request per call with HttpURLConnection: get and post go through
 * request, which checks connectivity with NetworkState, opens a direct or proxied connection from
 * the current HttpConfig, sends headers and body, and reads the body with deflate or gzip
 * decoding. Per-request results (error, response, sessionId) are reset when each request starts
 * and kept in volatile fields, so another thread can read them and call abort. Only a 200 response
 * returns data; every other outcome goes through onFailed.
 */
package com.tools.net.http;

import android.content.Context;

import com.tools.net.NetworkState;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import unnamed.GzipUtils;
import unnamed.HttpConfig;
import unnamed.HttpErrorListener;
import unnamed.Logger;
import unnamed.ProxyConfig;

/**
 * HTTP请求工具类(HttpURLConnection)。No method throws: a failed request returns null, sets
 * getError() and calls the error listener.
 */
public class HttpTool {
	private static final String TAG = HttpTool.class.getSimpleName();

	/**
	 * The eight HTTP/1.1 request methods, from GET through CONNECT.
	 */
	public enum Method {
		GET, POST, DELETE, PUT, TRACE, HEAD, OPTIONS, CONNECT;
	}

	/**
	 * Public and non-final: any change here applies to every later reader.
	 */
	public static int bufferSize = 3072;

	/**
	 * 请求结果
	 */
	public enum Error {
		Successful, NotNetwork, ResponseCodeError, ConnectException, ConnectTimeoutException, IOException, InterruptedIOException, SocketException, SocketTimeoutException, OtherException
	}

	/**
	 * 响应信息
	 */
	public static final class Response {
		private final ContentType contentType;

		/**
		 * A null Content-Type, as before any response arrives, leaves the charset at UTF-8.
		 */
		Response(String contentType) {
			this.contentType = new ContentType(contentType);
		}

		public ContentType getContentType() {
			return contentType;
		}
	}

	/**
	 * 响应Content-Type
	 */
	public static final class ContentType {
		private String charset = "UTF-8";

		ContentType(String value) {
			if (value == null) {
				return;
			}
			// e.g. "application/json; charset=utf-8"
			for (String part : value.split(";")) {
				String p = part.trim();
				// The match is case-insensitive and a bare "charset=" with nothing after it is
				// skipped; with several charset parameters the last one wins.
				if (p.regionMatches(true, 0, "charset=", 0, 8) && p.length() > 8) {
					// Quotes are stripped, so charset="GBK" yields GBK.
					charset = p.substring(8).replace("\"", "").trim();
				}
			}
		}

		/**
		 * charset参数，没有时为"UTF-8"
		 */
		public String getCharset() {
			return charset;
		}
	}

	private Context context = null;
	private HttpConfig config = new HttpConfig();
	private HttpErrorListener errorListener = null;
	private volatile Error error = Error.Successful;
	private volatile Response response = new Response(null);
	private volatile String sessionId = null;
	private volatile HttpURLConnection connection = null;
	/**
	 * Cleared when every request starts, so an abort issued before a request begins has no effect
	 * on it.
	 */
	private volatile boolean aborted = false;

	public HttpTool(Context context) {
		super();
		this.context = context;
	}

	public final HttpConfig getConfig() {
		return config;
	}

	/**
	 * 超时、header(cookie, 字符集)、代理
	 */
	public final void setConfig(HttpConfig config) {
		this.config = config;
	}

	/**
	 * 以Cookie头发送
	 */
	public final void setSessionId(String sessionId) {
		// Writes into the current config's headers, so a later setConfig drops it; getSessionId is
		// separate and reports only what the last response set.
		config.getHeaders().setCookie(sessionId);
	}

	/**
	 * 上次响应Set-Cookie的name=value部分(多个以"; "连接)，没有时为null
	 */
	public final String getSessionId() {
		return sessionId;
	}

	public final void setErrorListener(HttpErrorListener listener) {
		this.errorListener = listener;
	}

	public final Error getError() {
		return error;
	}

	public final Response getResponse() {
		return response;
	}

	/**
	 * 中断当前请求(可在其它线程调用)；被中断的请求不再通知错误监听
	 */
	public final void abort() {
		aborted = true;
		// Copied to a local first because the request thread may null the field between the check
		// and the disconnect.
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * GET请求
	 */
	public final byte[] get(String url) {
		return request(Method.GET, url, null);
	}

	/**
	 * POST请求，body为application/x-www-form-urlencoded
	 */
	public final byte[] post(String url, byte[] body) {
		// A null body still makes a POST with an empty body, Content-Length 0 and the form
		// Content-Type; get passes null and sends no body.
		return request(Method.POST, url, body == null ? new byte[0] : body);
	}

	private byte[] request(Method method, String url, byte[] body) {
		aborted = false;
		error = Error.Successful;
		response = new Response(null);
		sessionId = null;
		// Without a connected network no connection is opened: error becomes NotNetwork and the
		// listener is told.
		if (!new NetworkState(context).isConnected()) {
			onFailed(Error.NotNetwork, null, 0, null);
			return null;
		}
		HttpURLConnection conn = null;
		boolean connected = false;
		try {
			conn = open(new URL(url));
			// Published so abort on another thread can disconnect it.
			connection = conn;
			conn.setRequestMethod(method.name());
			conn.setConnectTimeout(config.getConnectTimeout());
			conn.setReadTimeout(config.getReadTimeout());
			conn.setUseCaches(false);
			if (body != null) {
				conn.setDoOutput(true);
				// Fixed-length streaming sends Content-Length up front instead of buffering the
				// whole body.
				conn.setFixedLengthStreamingMode(body.length);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset="
						+ config.getHeaders().getCharset());
			}
			// Config headers are applied after Content-Type, so a config header of the same name
			// replaces it.
			List headers = config.getHeaders().buildHeaderList();
			for (Object o : headers) {
				NameValuePair pair = (NameValuePair) o;
				conn.setRequestProperty(pair.getName(), pair.getValue());
			}
			conn.connect();
			// Marks the boundary used in the catch below: a timeout before this point is a connect
			// timeout, after it a read timeout.
			connected = true;
			if (body != null) {
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			Logger.info(TAG, method.name() + " responseCode:" + code);
			response = new Response(conn.getContentType());
			sessionId = readCookie(conn);
			// Non-200 responses are read from the error stream, which may be null; read then
			// returns null.
			InputStream in = (code == HttpURLConnection.HTTP_OK) ? conn.getInputStream() : conn.getErrorStream();
			byte[] data = read(in, conn.getContentEncoding());
			// Any code but 200, other 2xx codes included, is a failure; the error body goes to the
			// listener, not to the caller.
			if (code != HttpURLConnection.HTTP_OK) {
				onFailed(Error.ResponseCodeError, null, code, data);
				return null;
			}
			return data;
		} catch (SocketTimeoutException e) {
			onFailed(connected ? Error.SocketTimeoutException : Error.ConnectTimeoutException, e, 0, null);
		} catch (InterruptedIOException e) {
			onFailed(Error.InterruptedIOException, e, 0, null);
		} catch (ConnectException e) {
			onFailed(Error.ConnectException, e, 0, null);
		} catch (SocketException e) {
			onFailed(Error.SocketException, e, 0, null);
		} catch (IOException e) {
			onFailed(Error.IOException, e, 0, null);
		} catch (Exception e) {
			onFailed(Error.OtherException, e, 0, null);
		} finally {
			// Runs on every path, so the connection is released and abort no longer reaches it.
			connection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	private HttpURLConnection open(URL url) throws IOException {
		ProxyConfig proxyConfig = config.getProxyConfig();
		// A proxy is used only when a type other than DIRECT is set.
		if (proxyConfig != null && proxyConfig.type != null && proxyConfig.type != Proxy.Type.DIRECT) {
			return (HttpURLConnection) url.openConnection(new Proxy(proxyConfig.type,
					new InetSocketAddress(proxyConfig.host, proxyConfig.port)));
		}
		return (HttpURLConnection) url.openConnection();
	}

	private static String readCookie(HttpURLConnection conn) {
		String cookie = null;
		for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
			// The status line appears under a null key and is skipped; header names are compared
			// without case.
			if (entry.getKey() == null || !entry.getKey().equalsIgnoreCase("Set-Cookie")) {
				continue;
			}
			for (String value : entry.getValue()) {
				// "ASP.NET_SessionId=<token>; path=/" -> "ASP.NET_SessionId=<token>"
				String pair = value.split(";", 2)[0].trim();
				// Pairs from several Set-Cookie headers are joined, e.g. a=1 and b=2 become "a=1;
				// b=2".
				cookie = (cookie == null) ? pair : cookie + "; " + pair;
			}
		}
		return cookie;
	}

	private static byte[] read(InputStream in, String contentEncoding) throws IOException {
		if (in == null) {
			return null;
		}
		// deflate is decoded while streaming, whereas gzip below is decoded only after the whole
		// body is in memory.
		if ("deflate".equalsIgnoreCase(contentEncoding)) {
			in = new InflaterInputStream(in);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[bufferSize];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] data = out.toByteArray();
		if ("gzip".equalsIgnoreCase(contentEncoding)) {
			data = GzipUtils.decompress(data);
		}
		return data;
	}

	private void onFailed(Error error, Exception e, int responseCode, byte[] data) {
		this.error = error;
		Logger.error(TAG, "request failed:" + error.name() + "," + responseCode + (e == null ? "" : "," + e));
		// After abort the error is still recorded and logged, but the listener is not called.
		if (!aborted && errorListener != null) {
			errorListener.onError(error, e, responseCode, data);
		}
	}
}
