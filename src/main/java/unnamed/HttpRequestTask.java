/*
 * Base for HTTP AsyncTasks: each instance owns its own HttpTool and NetworkState, and subclasses
 * learn of failures only through onRequestFailed. Connectivity is checked once, when the task is
 * built. If connected, HTTP errors are routed through HttpFailureCallback; if not, a NotNetwork
 * failure is posted to the handler. Cancelling aborts the HttpTool before it cancels the
 * AsyncTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

/**
 * HTTP请求异步任务
 */
public abstract class HttpRequestTask extends BaseContextTask {
    static final String TAG = HttpRequestTask.class.getSimpleName();
    protected HttpTool http = null; // HTTP请求工具类
    protected NetworkState network = null; // 网络判断
    /**
     * Created on the thread that builds the task, so every posted failure runs on that thread's
     * looper, and that thread must have a Looper.
     */
    Handler handler = new Handler();

    public HttpRequestTask(Context context) {
        super(context);
        this.http = new HttpTool(context);
        this.network = new NetworkState(context);
        if (null != this.network && this.network.isConnected()) {
            this.http.setErrorListener(new HttpFailureCallback(this));
        } else {
            // 没有网络
            handler.post(new NotNetworkRunnable(this));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    /**
     * 请求错误
     */
    protected abstract void onRequestFailed(HttpTool.Error error, int responseCode);

    /**
     * 得到请求工具类
     */
    public final HttpTool getHttp() {
        return http;
    }

    @Override
    public void cancelTask() {
        Logger.error(HttpRequestTask.TAG, "cancel()");
        if (null != this.http) {
            this.http.abort();
        }
        super.cancelTask();
    }
}
