/*
 * Carries one HTTP failure from HttpFailureCallback onto the task's handler, and when run reports
 * the error and response code to the owning HttpRequestTask through onRequestFailed.
 */
package unnamed;

import com.tools.net.http.HttpTool;

final class HttpFailureRunnable implements Runnable {
    final HttpFailureCallback owner;
    private final HttpTool.Error error;
    private final Exception exception;
    private final int responseCode;
    private final byte[] data;

    HttpFailureRunnable(HttpFailureCallback owner, HttpTool.Error error, Exception exception, int responseCode, byte[] data) {
        this.owner = owner;
        this.error = error;
        this.exception = exception;
        this.responseCode = responseCode;
        this.data = data;
    }

    @Override
    public final void run() {
        // Holds only the callback, so it reaches the task through the callback's owner field.
        this.owner.owner.onRequestFailed(this.error, this.responseCode);
    }
}
