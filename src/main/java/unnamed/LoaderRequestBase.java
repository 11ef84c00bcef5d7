/*
 * Loader counterpart of HttpRequestTask: each loader owns an HttpTool, and its errors pass through
 * LoaderFailureCallback to onRequestFailed on the handler's thread. Stop, cancel, abandon and
 * reset all abort the HttpTool request first and only then let the superclass handle the change of
 * state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

/**
 * HTTP请求异步任务
 */
public abstract class LoaderRequestBase extends LoaderBase {
    private static final String TAG = LoaderRequestBase.class.getSimpleName();
    protected HttpTool http = null; // HTTP请求工具类
    protected NetworkState network = null; // 网络判断
    /**
     * Created on the constructing thread, so posted failures run on that thread's looper.
     */
    Handler handler = new Handler();

    public LoaderRequestBase(Context context) {
        super(context);
        this.http = new HttpTool(context);
        this.network = new NetworkState(context);
        // Unlike HttpRequestTask, this sets the listener whatever the network state and never
        // posts a NotNetwork failure up front.
        this.http.setErrorListener(new LoaderFailureCallback(this));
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
    protected void onStopLoading() {
        this.cancelRequest();
        super.onStopLoading();
    }

    @Override
    public void onCanceled(Object data) {
        this.cancelRequest();
        super.onCanceled(data);
    }

    @Override
    protected void onAbandon() {
        this.cancelRequest();
        super.onAbandon();
    }

    @Override
    protected void onReset() {
        this.cancelRequest();
        super.onReset();
    }

    private void cancelRequest() {
        if (null != this.http) {
            this.http.abort();
        }
    }
}
