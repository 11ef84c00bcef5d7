/*
 * Loader created by UpdatePasswordLoaderCallbacks that takes its URL and parameters from that
 * callbacks' activity. It posts the request with the session cookie, and the decoded string it
 * returns is what onLoadFinished receives as data.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.bravodex.check.ui.UpdatePasswordUI;
import com.tools.net.http.HttpTool;

/**
 * Background request for the password change. The raw reply is decoded from the input to the
 * output encoding.
 */
final class UpdatePasswordLoader extends BaseTaskLoader
{
	final UpdatePasswordLoaderCallbacks owner;

	UpdatePasswordLoader(UpdatePasswordLoaderCallbacks callbacks, FragmentActivity activity)
	{
		super(activity);
		owner = callbacks;
	}

	@Override
	public final Object loadInBackground()
	{
		// The session id is set before the post so the request carries the current session.
		http.setSessionId(NetConfig.getSessionCookie());
		Logger.error(UpdatePasswordUI.TAG, "http.setSessionId: " + NetConfig.getSessionCookie());
		Logger.info(UpdatePasswordUI.TAG, "url==============" + UpdatePasswordUI.getRequestUrl(owner.activity));
		// Parameters are encoded with the charset from the HTTP header config, which is separate
		// from the input and output encodings used on the reply.
		byte[] result=http.post(UpdatePasswordUI.getRequestUrl(owner.activity), CharsetUtils.encode(
				UpdatePasswordUI.getRequestParams(owner.activity), http.getConfig().getHeaders().getCharset()));
		return CharsetUtils.decodeBytes(result,NetConfig.getInputEncoding(), NetConfig.getOutputEncoding());
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error errorType, int responseCode)
	{
		// HTTP failures are only logged here.
		Logger.error(UpdatePasswordUI.TAG, "onHttpFailed():error:" + errorType + ",responseCode:" + responseCode);
	}
}
