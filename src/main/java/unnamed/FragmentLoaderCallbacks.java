/*
 * Handles the loader lifecycle for BaseFragment using raw LoaderCallbacks. onCreateLoader stores a
 * new FragmentTaskLoader in fragment.taskLoader, and onLoadFinished reads it back to inspect its
 * HttpTool. Successful responses are classified by their first and last characters. Valid JSON and
 * XML-shaped text hide the wait view, while invalid JSON, other shapes and empty text set a retry
 * prompt and keep it shown. The fragment's onFinishedLoader then runs whenever the fragment is
 * still added.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;

final class FragmentLoaderCallbacks implements LoaderCallbacks {
	final BaseFragment fragment;

	FragmentLoaderCallbacks(final BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Loader<byte[]> onCreateLoader(final int id, final Bundle args) {
		Logger.debug(BaseFragment.TAG, "onCreateLoader()");
		// Each create replaces fragment.taskLoader, which onLoadFinished later reads back.
		fragment.taskLoader = new FragmentTaskLoader(this, fragment.activity);
		if (fragment.loaderConfig == null) {
			fragment.loaderConfig = new StateFlags();
		}
		Logger.info(BaseFragment.TAG, "loaderConfig.getDialogCloseable():" + fragment.loaderConfig.isDirty());
		Logger.info(BaseFragment.TAG, "loaderConfig.getDialogShowable():" + fragment.loaderConfig.isEnabled());
		// isDirty feeds the closeable flag and isEnabled feeds the showable flag.
		fragment.taskLoader.setDialogCloseable(fragment.loaderConfig.isDirty());
		fragment.taskLoader.setDialogShowable(fragment.loaderConfig.isEnabled());
		return fragment.taskLoader;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		// The raw interface hands data over as an Object. It holds the byte[] returned by
		// FragmentTaskLoader.loadInBackground.
		final byte[] bytes = (byte[]) data;
		Logger.debug(BaseFragment.TAG, "------ onLoadFinished() start ------");
		Logger.debug(BaseFragment.TAG, "onLoadFinished():loader:" + loader);
		Logger.debug(BaseFragment.TAG, "onLoadFinished():bytes:" + bytes);
		if (loader != null) {
			// A stopped loader reports isStarted false, which lets BaseFragment.startLoader, and
			// therefore a retry, restart it.
			loader.stopLoading();
		}
		final HttpTool httpTool = fragment.getTaskLoader().getHttpTool();
		final Error error = httpTool.getError();
		Logger.debug(BaseFragment.TAG, "onLoadFinished():error:" + error.name());

		boolean isShowWaitFgm = true;
		if (error == Error.Successful) {
			// The charset comes from the response content type, and the platform default is passed
			// as the fallback.
			final String resultText = CharsetUtils.decodeBytes(bytes, httpTool
					.getResponse().getContentType().getCharset(), CharsetUtils.getDefaultCharset());
			Logger.debug(BaseFragment.TAG, "onLoadFinished():resultText:" + resultText);
			if (!BaseFragment.isEmptyString(resultText)) {
				Logger.debug(BaseFragment.TAG, "onLoadFinished():resultText字符串长度>0");
				final int len = resultText.length();
				// Both ends can be read safely because the text was checked to be non-empty.
				char c = resultText.charAt(0);
				char d = resultText.charAt(len - 1);
				boolean isVerifyJSON = false;
				boolean isVerifyXML = false;
				// For example, "<a>" is treated as XML and accepted without parsing. "hello"
				// matches no pair and gets the format prompt.
				if (c == '{' && d == '}') {
					isVerifyJSON = true;
				} else if (c == '[' && d == ']') {
					isVerifyJSON = true;
				} else if (c == '<' && d == '>') {
					isVerifyXML = true;
				}
				Logger.debug(BaseFragment.TAG, "onLoadFinished():isVerifyJSON:" + isVerifyJSON);
				Logger.debug(BaseFragment.TAG, "onLoadFinished():isVerifyXML:" + isVerifyXML);
				
				if (isVerifyJSON) {
					final boolean isOK = GJson.isJson(resultText);
					if (isOK) {
						isShowWaitFgm = false;
					} else {
						// The fragment may have been removed before the load completed, so text is
						// only set while it is added.
						if (!fragment.isFinished()) {
							fragment.setWaitText("非JSON标准格式\n点击重试");
						}
					}
				} else if (isVerifyXML) {
					isShowWaitFgm = false;
				} else {
					if (!fragment.isFinished()) {
						fragment.setWaitText("非JSON、XML格式\n点击重试");
					}
				}
			} else {
				Logger.debug(BaseFragment.TAG, "onLoadFinished():resultText字符串长度<=0");
				if (!fragment.isFinished()) {
					fragment.setWaitText("HTTP请求成功，但无数据\n点击重试");
				}
			}
		}
		Logger.debug(BaseFragment.TAG, "onLoadFinished():isShowWaitFgm:" + isShowWaitFgm);
		Logger.debug(BaseFragment.TAG, "onLoadFinished()--->isFinished():" + fragment.isFinished());
		if (!fragment.isFinished()) {
			if (!isShowWaitFgm) {
				// The wait view is hidden only for accepted content. After any failure the wait
				// view stays, so the retry prompt remains reachable.
				fragment.hideWaitFragment();
			}
			// This runs after failed loads as well, with the raw bytes.
			fragment.onFinishedLoader(bytes);
		}
		Logger.debug(BaseFragment.TAG, "------ onLoadFinished() end ------");
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		Logger.debug(BaseFragment.TAG, "onLoaderReset()");
	}
}
