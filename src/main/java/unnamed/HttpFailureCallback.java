/*
 * Error listener for HttpRequestTask's HttpTool: it logs and then posts the failure details to the
 * task's handler, so onRequestFailed runs on that handler's thread and not on the thread that
 * reported the error.
 */
package unnamed;

import com.tools.net.http.HttpTool;

final class HttpFailureCallback implements HttpErrorListener {
    final HttpRequestTask owner;

    HttpFailureCallback(HttpRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(HttpTool.Error error, Exception exception, int responseCode, byte[] data) {
        Logger.error(HttpRequestTask.TAG, "onFailed()");
        this.owner.handler.post(new HttpFailureRunnable(this, error, exception, responseCode, data));
    }
}
