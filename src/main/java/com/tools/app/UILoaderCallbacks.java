/*
 * Handles the loader lifecycle for AbsLoaderUI. onCreateLoader builds a UITaskLoader and stores it
 * in ui.taskLoader, and onLoadFinished later reads that same loader back through getTaskLoader to
 * inspect its HttpTool error and response. On success the bytes are decoded and classified by
 * their first and last characters. Only JSON-shaped text is parsed, and only a failed parse or
 * empty text leaves the wait view up with a retry prompt. On any error other than Successful, this
 * class sets no text itself and keeps the wait view shown.
 */
package com.tools.app;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import unnamed.CharsetUtils;
import unnamed.Logger;
import unnamed.StateFlags;

/**
 * Same flow as the fragment version, but for AbsLoaderUI. Non-empty text that is not shaped like JSON
 * is accepted as-is, with no XML check.
 */
public final class UILoaderCallbacks implements LoaderCallbacks<byte[]> {
	final AbsLoaderUI ui;

	public UILoaderCallbacks(final AbsLoaderUI ui) {
		this.ui = ui;
	}

	@Override
	public final Loader<byte[]> onCreateLoader(final int id, final Bundle args) {
		Logger.debug(AbsLoaderUI.TAG, "onCreateLoader()");
		// Each create replaces ui.taskLoader, so onLoadFinished always inspects the HttpTool of
		// the most recently created loader.
		ui.taskLoader = new UITaskLoader(this, ui.ui);
		// loaderConfig is not final, so a cleared config is replaced with a fresh StateFlags
		// before its flags are read.
		if (ui.loaderConfig == null) {
			ui.loaderConfig = new StateFlags();
		}
		Logger.info(AbsLoaderUI.TAG, "loaderConfig.getDialogCloseable():" + ui.loaderConfig.isDirty());
		Logger.info(AbsLoaderUI.TAG, "loaderConfig.getDialogShowable():" + ui.loaderConfig.isEnabled());
		// isDirty feeds the closeable flag and isEnabled feeds the showable flag, as the log
		// labels above show.
		ui.taskLoader.setDialogCloseable(ui.loaderConfig.isDirty());
		ui.taskLoader.setDialogShowable(ui.loaderConfig.isEnabled());
		return ui.taskLoader;
	}

	@Override
	public final void onLoadFinished(final Loader<byte[]> loader, final byte[] data) {
		Logger.debug(AbsLoaderUI.TAG, "------ onLoadFinished() start ------");
		Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():loader:" + loader);
		Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():data:" + data);
		if (loader != null) {
			// Stopping leaves the loader not started, so a later start request is free to launch a
			// new load.
			loader.stopLoading();
		}
		final HttpTool httpTool = ui.getTaskLoader().getHttpTool();
		final Error error = httpTool.getError();
		Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():error:" + error.name());

		boolean isShowWaitFgm = true;
		if (error == Error.Successful) {
			// The charset comes from the response content type, and the platform default is passed
			// as the fallback.
			final String resultText = CharsetUtils.decodeBytes(data, httpTool
					.getResponse().getContentType().getCharset(), CharsetUtils.getDefaultCharset());
			Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():resultText:" + resultText);
			if (!AbsLoaderUI.isEmptyString(resultText)) {
				Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():resultText字符串长度>0");
				final int len = resultText.length();
				// Both ends can be read safely here because the text was checked to be non-empty.
				char c = resultText.charAt(0);
				char d = resultText.charAt(len - 1);
				boolean isVerifyJSON = false;
				boolean isVerifyXML = false;
				// For example, "[1,2]" takes the JSON path. "{abc" matches neither pair, so it is
				// accepted as-is without parsing.
				if (c == '{' && d == '}') {
					isVerifyJSON = true;
				} else if (c == '[' && d == ']') {
					isVerifyJSON = true;
				} else if (c == '<' && d == '>') {
					isVerifyXML = true;
				}
				Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():isVerifyJSON:" + isVerifyJSON);
				Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():isVerifyXML:" + isVerifyXML);
				
				if (isVerifyJSON) {
					final boolean isOK = GJson.isJson(resultText);
					if (isOK) {
						isShowWaitFgm = false;
					} else {
						// The UI may be gone by the time the load completes, so text is only set
						// while it is still active.
						if (!ui.isFinished()) {
							ui.setWaitText("非JSON标准格式\n点击重试");
						}
					}
				} else {
					isShowWaitFgm = false;
				}
			} else {
				Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():resultText字符串长度<=0");
				if (!ui.isFinished()) {
					ui.setWaitText("HTTP请求成功，但无数据\n点击重试");
				}
			}
		}
		Logger.debug(AbsLoaderUI.TAG, "onLoadFinished():isShowWaitFgm:" + isShowWaitFgm);
		Logger.debug(AbsLoaderUI.TAG, "onLoadFinished()--->isFinished():" + ui.isFinished());
		// onFinishedLoader runs after every load while the UI is active, including failed ones,
		// and receives the raw bytes.
		if (!ui.isFinished()) {
			if (!isShowWaitFgm) {
				ui.hideWaitFgm();
			}
			ui.onFinishedLoader(loader, data);
		}
		Logger.debug(AbsLoaderUI.TAG, "------ onLoadFinished() end ------");
	}

	@Override
	public final void onLoaderReset(final Loader<byte[]> loader) {
		Logger.debug(AbsLoaderUI.TAG, "onLoaderReset()");
	}
}
