package unnamed;

/**
 * http配置类
 *
 */
public class HttpConfig {
	private static final String TAG = HttpConfig.class.getSimpleName();
	/**
	 * Both timeouts default to 20000; the setters store any value without checks.
	 */
	private int connectTimeout = 20000;
	private int readTimeout = 20000;
	private HttpHeaders headers = new HttpHeaders();
	private ProxyConfig proxyConfig = null;
	
	public HttpConfig() {

	}
	
	/**
	 * Null or zero length counts as empty; a string of spaces does not. HttpHeaders uses this too.
	 */
	protected static boolean isEmpty(String string) {
		return string == null || string.length() <= 0;
	}
	
	/**
	 * 获取代理配置
	 * @return 代理配置对象
	 */
	public final ProxyConfig getProxyConfig() {
		// Null by default.
		return proxyConfig;
	}
	
	/**
	 * 获取header参数
	 * @return {@link HttpHeaders}对象
	 */
	public final HttpHeaders getHeaders() {
		return headers;
	}
	
	/**
	 * 设置http 请求参数对象
	 */
	public final void setHeaders(HttpHeaders headers) {
		// Stored as given; a null here is what getHeaders will return.
		this.headers = headers;
	}

	/**
	 * 获取connectTimeout
	 * @return the connectTimeout
	 */
	public final int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * 设置connectTimeout
	 * @param connectTimeout the connectTimeout to set
	 */
	public final void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/**
	 * 获取readTimeout
	 * @return the readTimeout
	 */
	public final int getReadTimeout() {
		return readTimeout;
	}

	/**
	 * 设置readTimeout
	 * @param readTimeout the readTimeout to set
	 */
	public final void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
