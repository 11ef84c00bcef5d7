/*
 * AsyncTask base that keeps the Context it was built with for subclasses and gives them a cancel
 * entry point that logs before cancelling.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseContextTask extends AsyncTask {
    private static final String TAG = BaseContextTask.class.getSimpleName();
    protected Context context = null;

    public BaseContextTask(Context context) {
        // A null context is only logged, not thrown, so construction goes on and subclasses may
        // see a null context.
        if (null == context) {
            Logger.printException(new NullPointerException("context == null"));
        }
        this.context = context;
    }

    protected static boolean isEmptyString(String str) {
        // True for null or length zero, so a string of spaces counts as non-empty.
        return (null == str || !(str.length() > 0));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    public void cancelTask() {
        Logger.error(TAG, "cancel()");
        super.cancel(true);
    }
}
