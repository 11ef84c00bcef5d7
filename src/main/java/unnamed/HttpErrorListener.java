/*
 * Callback for a failed HTTP request's error, exception, status and body.
 */
package unnamed;

import com.tools.net.http.HttpTool;

/**
 * http请求错误监听
 *
 */
public interface HttpErrorListener {

	public void onError(HttpTool.Error error, Exception e, int httpStatusCode, byte[] response);
}
