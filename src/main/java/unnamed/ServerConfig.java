/*
 * Builds the server base URL from the static protocol, host and port fields, substituting a test
 * host and port when not in release mode.
 */
package unnamed;

import com.tools.app.Config;

/** 服务器配置 */
public class ServerConfig {
	private static final String TAG = ServerConfig.class.getSimpleName();
	/** 服务地址 */
	public static String protocol = "http://";
	public static String host = "service.example";

	/** 服务器对外开放的端口 */
	public static int port = 80;

	/** 服务URL基础路径 */
	public static String basePath = "";

	/**
	 * 根据运行模式(发布模式、测试模式)获取服务器地址
	 */
	private static String getHost() {
		if (!Config.isReleaseMode()) {
			// Assigns the public static field, so host keeps the test value for any later reader.
			host = "172.16.0.251";
		}
		return host;
	}
	
	/**
	 * 根据运行模式(发布模式、测试模式)获取服务器地址端口
	 */
	private static int getPort() {
		if (!Config.isReleaseMode()) {
			port = 90;
		}
		return port;
	}
	
	/**
	 * 获取服务器BaseUrl
	 */
	public static String getBaseUrl() {
		return Config.isReleaseMode() ? protocol + getHost() + ":" + getPort()
				: protocol + getHost() + ":" + getPort() + "/Rental/MobileService";
	}
}
