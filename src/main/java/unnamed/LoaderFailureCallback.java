/*
 * Error listener for LoaderRequestBase's HttpTool: it posts each failure to the loader's handler,
 * so onRequestFailed runs on the thread that built the loader.
 */
package unnamed;

import com.tools.net.http.HttpTool;

final class LoaderFailureCallback implements HttpErrorListener {
    final LoaderRequestBase owner;

    LoaderFailureCallback(LoaderRequestBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(HttpTool.Error error, Exception exception, int responseCode, byte[] data) {
        this.owner.handler.post(new LoaderFailureRunnable(this, error, exception, responseCode, data));
    }
}
