/*
 * Base for HTTP request tasks that can wrap the request in a progress dialog. The dialog is built
 * and shown in onPreExecute and dismissed in onPostExecute, before the parent's post handling
 * runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * 带进度对话框的HTTP请求异步任务
 */
public abstract class HttpTask extends HttpRequestTask {
	static final String TAG = HttpTask.class.getSimpleName();
	protected FragmentActivity activity = null;
	private String message = null;
	private boolean dialogShowable = false;
	private boolean dialogCloseable = true;
	private ProgressDialog progressDialog = null;

	public HttpTask(FragmentActivity activity, int titleRes) {
		this(activity, activity.getString(titleRes));
	}

	public HttpTask(FragmentActivity activity, String message) {
		super(activity);
		this.activity = activity;
		this.message = message;
	}

	/**
	 * Must be called before the task executes, because onPreExecute is the only place that reads
	 * the flag; dialogs are off by default.
	 */
	public final void setDialogShowable(boolean showable) {
		this.dialogShowable = showable;
	}

	public final void setDialogCloseable(boolean closeable) {
		this.dialogCloseable = closeable;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// No dialog is created for a null or finishing activity.
		if (dialogShowable && activity != null && !activity.isFinishing()) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(dialogCloseable);
			progressDialog.setOnCancelListener(new DialogCancelListener(this));
			progressDialog.setOnDismissListener(new DialogDismissListener(this));
			progressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		// This is null when no dialog was shown, so those tasks go straight to the parent's
		// handling.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onPostExecute(o);
	}
}
