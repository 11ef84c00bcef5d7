/*
 * Runs the AbsLoaderUI background load by delegating to ui.doInBackgroundLoader, and tells the UI
 * when loading starts. It also turns each HttpTool failure kind into a two-line retry prompt shown
 * through setWaitText.
 */
package com.tools.app;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool.Error;
import unnamed.BaseTaskLoader;
import unnamed.HttpStatusHelper;
import unnamed.Logger;

/**
 * Runs the AbsLoaderUI background load and passes the loader's start events on to the UI.
 */
final class UITaskLoader extends BaseTaskLoader {
	final UILoaderCallbacks callbacks;

	UITaskLoader(final UILoaderCallbacks callbacks, final FragmentActivity activity) {
		super(activity);
		this.callbacks = callbacks;
	}

	@Override
	public final byte[] loadInBackground() {
		Logger.debug(AbsLoaderUI.TAG, "loadInBackground()");
		// The bytes returned here are what the callbacks later receive as the loaded data.
		return callbacks.ui.doInBackgroundLoader();
	}

	@Override
	protected final void onStartLoading() {
		Logger.debug(AbsLoaderUI.TAG, "onStartLoading()");
		callbacks.ui.onStartLoader();
		// The UI callback runs before the base class's own start handling.
		super.onStartLoading();
	}

	@Override
	protected final void onHttpFailed(final Error error, final int responseCode) {
		Logger.debug(AbsLoaderUI.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		String text = null;
		if (error == Error.ResponseCodeError) {
			// The status text is looked up from the response code. For example, 404 becomes
			// "HTTP状态码错误\n404 - <status text>\n点击重试".
			final String statusText = new HttpStatusHelper(context).getStatusText(responseCode);
			text = String.format("HTTP状态码错误\n%d - %s\n点击重试", responseCode, statusText);
		} else if (error == Error.NotNetwork) {
			text = String.format("无网络\n点击重试");
		} else if (error == Error.ConnectException) {
			text = String.format("连接失败\n点击重试");
		} else if (error == Error.ConnectTimeoutException) {
			text = String.format("连接超时\n点击重试");
		}  else if (error == Error.IOException) {
			// IOException and InterruptedIOException reuse the same message as ConnectException.
			text = String.format("连接失败\n点击重试");
		} else if (error == Error.InterruptedIOException) {
			text = String.format("连接失败\n点击重试");
		}  else if (error == Error.SocketException) {
			text = String.format("获取失败\n点击重试");
		} else if (error == Error.SocketTimeoutException) {
			text = String.format("获取超时\n点击重试");
		} else if (error == Error.OtherException) {
			text = String.format("其它失败\n点击重试");
		}
		// An error kind not matched above leaves text null, and that null is passed on as-is.
		callbacks.ui.setWaitText(text);
	}
}
