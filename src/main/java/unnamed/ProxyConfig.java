/*
 * Plain holder for a proxy's type, host and port.
 */
package unnamed;

import java.net.Proxy;

/**
 * 代理配置
 *
 */
public final class ProxyConfig {

	public Proxy.Type type;
	public String host;
	public int port;
}
