/*
 * Posted by HttpRequestTask when it finds no connection, and reports a NotNetwork error to it with
 * response code -1, because no HTTP response exists.
 */
package unnamed;

import com.tools.net.http.HttpTool;

final class NotNetworkRunnable implements Runnable {
    final HttpRequestTask owner;

    NotNetworkRunnable(HttpRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HttpTool.Error error = HttpTool.Error.NotNetwork;
        int responseCode = -1;
        this.owner.onRequestFailed(error, responseCode);
    }
}
