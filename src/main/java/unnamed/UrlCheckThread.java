/*
 * Probes a URL on its own thread and reports to the UpgradeTask's handler: message 2 carries the
 * HTTP status, message 1 means the request failed.
 */
package unnamed;

import com.tools.task.UpgradeTask;

public final class UrlCheckThread extends java.lang.Thread {

	final UpgradeTask task;

	private final java.lang.String url;

	public UrlCheckThread(final UpgradeTask task, final java.lang.String url) {
		super();
		this.task = task;
		this.url = url;
	}

	@java.lang.Override
	public final void run() {
		try {
			final java.net.URL url = new java.net.URL(this.url);
			Logger.info(UpgradeTask.getTag(), "url 检测前");
			final java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			Logger.info(UpgradeTask.getTag(), "connection==" + connection.getResponseCode());
			final android.os.Message message = android.os.Message.obtain();
			// This thread does not judge the status; any code, e.g. 200 or 404, is passed on in
			// arg1.
			message.arg1 = connection.getResponseCode();
			connection.disconnect();
			message.what = 2;
			UpgradeTask.getHandler(task).sendMessage(message);
		} catch (final java.lang.Exception e) {
			Logger.info(UpgradeTask.getTag(), "url 不可用==" + this.url);
			// A malformed URL, the 5000 ms connect timeout or any other exception lands here.
			UpgradeTask.getHandler(task).sendEmptyMessage(1);
		}
	}
}
