package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * header包装类
 *
 */
public class HttpHeaders {
	private static final String TAG = HttpHeaders.class.getSimpleName();
	private String charset = "UTF-8";
	/**
	 * Built once from the initial charset, so a later setCharset does not change it.
	 */
	private String contentType = "application/json; charset=" + charset;
	private boolean useJsonContentType = false;
	private String acceptEncoding = "gzip, deflate";
	private List params = new ArrayList();
	private String cookie = null;
	
	public HttpHeaders() {
		
	}
	
	/**
	 * 获取http请求参数列表
	 */
	public final List buildHeaderList() {
		// Each call rebuilds the list from the current values. Content-Type is added only when
		// useJsonContentType is true, and it starts false.
		params.clear();
		if (useJsonContentType) {
			addPair("Content-Type", contentType);
		}
		if (!HttpConfig.isEmpty(cookie)) {
			addPair("Cookie", cookie);
		}
		if (!HttpConfig.isEmpty(acceptEncoding)) {
			addPair("Accept-Encoding", acceptEncoding);
		}
		return params;
	}
	
	/**
	 * 添加参数对
	 * @param key 参数名
	 * @param value 参数值
	 */
	private void addPair(String key, String value) {
		params.add(new BasicNameValuePair(key, value));
	}
	
	/**
	 * 获取charset
	 * @return the charset
	 */
	public final String getCharset() {
		return charset;
	}

	/**
	 * 设置charset
	 * @param charset the charset to set
	 */
	public final void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * 获取cookie
	 * @return the cookie
	 */
	public final String getCookie() {
		return cookie;
	}

	/**
	 * 设置cookie
	 * @param cookie the cookie to set
	 */
	public final void setCookie(String cookie) {
		this.cookie = cookie;
	}
}
