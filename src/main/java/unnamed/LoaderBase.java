/*
 * Support-library AsyncTaskLoader base that keeps the Context for subclasses and starts a new
 * background load every time it is started. The lifecycle overrides here only pass to the
 * superclass. LoaderRequestBase overrides stop, cancel, abandon and reset to abort its request.
 * printState writes the loader's id and state flags to the log.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class LoaderBase extends AsyncTaskLoader {
    private static final String TAG = LoaderBase.class.getSimpleName();
    protected Context context = null;

    public LoaderBase(Context context) {
        super(context);
        if (null == context) {
            // A null context is only logged, not thrown here.
            Logger.printException(new NullPointerException("context == null"));
        }
        this.context = context;
    }

    @Override
    public void onCanceled(Object data) {
        super.onCanceled(data);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected Object onLoadInBackground() {
        return super.onLoadInBackground();
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    /**
     * 启动和重新启动方法
     */
    @Override
    protected void onStartLoading() {
        // forceLoad runs before super.onStartLoading, so every start or restart begins a new
        // loadInBackground even if data was delivered before.
        super.forceLoad(); // 强制调用 loadInBackground()
        super.onStartLoading();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
    }

    public final void printState() {
        if (this == null) return;
        Logger.info(TAG, "------ print() start ------");
        Logger.info(TAG, ("getId():" + this.getId()));
        Logger.info(TAG, ("isAbandoned():" + this.isAbandoned()));
        Logger.info(TAG, ("isReset():" + this.isReset()));
        Logger.info(TAG, ("isStarted():" + this.isStarted()));
        // takeContentChanged clears the content-changed flag as it reads it, so calling printState
        // changes the loader's state.
        Logger.info(TAG, ("takeContentChanged():" + this.takeContentChanged()));
        Logger.info(TAG, "------ print() end ------");
    }
}
