/*
 * Holds network settings in static fields. Three encoding getters each return UTF-8. The connect
 * and read timeouts are both 20000 and have no setters. One session cookie value is shared by all
 * callers through the static setter and getter.
 */
package unnamed;

/**
 * 网络配置工具
 */
public final class NetConfig {
    private static int connectTimeout = 20000;
    private static int readTimeout = 20000;

    /**
     * Empty until setSessionCookie is called. It is stored as given, without checks.
     */
    private static String sessionCookie = "";

    public static String getInputEncoding() {
        return "UTF-8";
    }

    public static String getOutputEncoding() {
        return "UTF-8";
    }

    public static String getDefaultEncoding() {
        return "UTF-8";
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static String getSessionCookie() {
        return sessionCookie;
    }

    public static void setSessionCookie(String sessionCookie) {
        NetConfig.sessionCookie = sessionCookie;
    }
}
