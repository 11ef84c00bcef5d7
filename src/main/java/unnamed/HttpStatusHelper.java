/*
 * Maps an HTTP status code to a bilingual label. Common client and server errors get their exact
 * name, other codes fall back to their hundreds class, and anything outside 100-599 is unknown.
 */
package unnamed;

import android.content.Context;

/**
 * HTTP状态码的说明文字
 */
public class HttpStatusHelper {
	private static final String TAG = HttpStatusHelper.class.getSimpleName();

	/**
	 * The context is neither kept nor used.
	 */
	public HttpStatusHelper(Context context) {
	}

	public String getStatusText(int statusCode) {
		switch (statusCode) {
		case 400:
			return "请求错误(Bad Request)";
		case 401:
			return "未授权(Unauthorized)";
		case 403:
			return "禁止访问(Forbidden)";
		case 404:
			return "找不到(Not Found)";
		case 405:
			return "方法不允许(Method Not Allowed)";
		case 408:
			return "请求超时(Request Timeout)";
		case 413:
			return "请求过大(Payload Too Large)";
		case 414:
			return "网址过长(URI Too Long)";
		case 500:
			return "服务器内部错误(Internal Server Error)";
		case 501:
			return "未实现(Not Implemented)";
		case 502:
			return "网关错误(Bad Gateway)";
		case 503:
			return "服务不可用(Service Unavailable)";
		case 504:
			return "网关超时(Gateway Timeout)";
		default:
			break;
		}
		// Reached only for codes without a specific case. For example, 418 gives the client-error
		// label and 204 the success label.
		if (statusCode >= 100 && statusCode < 200) {
			return "信息(Informational)";
		} else if (statusCode >= 200 && statusCode < 300) {
			return "成功(Success)";
		} else if (statusCode >= 300 && statusCode < 400) {
			return "重定向(Redirection)";
		} else if (statusCode >= 400 && statusCode < 500) {
			return "客户端错误(Client Error)";
		} else if (statusCode >= 500 && statusCode < 600) {
			return "服务器错误(Server Error)";
		}
		return "未知状态(Unknown)";
	}
}
