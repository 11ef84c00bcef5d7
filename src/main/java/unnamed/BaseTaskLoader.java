/*
 * Adds an optional progress dialog around a LoaderRequestBase load. onStartLoading shows the
 * dialog before loading starts, and deliverResult dismisses it after the result is passed on.
 * Request failures reach the overridable onHttpFailed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;

/**
 * 界面和Fragment共用的异步加载器：加载期间可显示进度对话框，请求失败时回调onHttpFailed。
 */
public abstract class BaseTaskLoader extends LoaderRequestBase {
	public static final String TAG = BaseTaskLoader.class.getSimpleName();
	public FragmentActivity activity = null;
	/**
	 * Off by default, so it must be set before loading starts for the dialog to appear.
	 */
	private boolean dialogShowable = false;
	private boolean dialogCloseable = true;
	private ProgressDialog progressDialog = null;

	public BaseTaskLoader(FragmentActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public final HttpTool getHttpTool() {
		return getHttp();
	}

	public final void setDialogShowable(boolean showable) {
		this.dialogShowable = showable;
	}

	public final void setDialogCloseable(boolean closeable) {
		this.dialogCloseable = closeable;
	}

	@Override
	protected void onStartLoading() {
		// At most one dialog exists at a time, and none is shown for a finishing activity.
		if (dialogShowable && progressDialog == null && activity != null && !activity.isFinishing()) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("正在加载...");
			// dialogCloseable decides whether back or an outside tap can cancel the dialog.
			progressDialog.setCancelable(dialogCloseable);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
			progressDialog.setOnDismissListener(new ProgressDismissListener(this));
			progressDialog.show();
		}
		super.onStartLoading();
	}

	@Override
	public void deliverResult(Object data) {
		super.deliverResult(data);
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Cleared so the next start can show a fresh dialog.
			progressDialog = null;
		}
	}

	@Override
	protected final void onRequestFailed(HttpTool.Error error, int responseCode) {
		onHttpFailed(error, responseCode);
	}

	/**
	 * 请求失败，在主线程回调
	 */
	protected void onHttpFailed(HttpTool.Error error, int responseCode) {
		Logger.error(TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
	}
}
