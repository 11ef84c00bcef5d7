package unnamed;

import android.support.v4.app.FragmentActivity;

import com.bravodex.check.ui.UpdatePasswordUI;
import com.tools.net.http.HttpTool;

/**
 * Background request for the password change. The raw reply goes through HttpHelper.handleResponse
 * with the session key and secret.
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
		// The session id is set before every request, so the call carries the current session.
		http.setSessionId(Session.getSessionId());
		Logger.error(UpdatePasswordUI.TAG, "http.setSessionId: " + Session.getSessionId());
		Logger.info(UpdatePasswordUI.TAG, "url==============" + UpdatePasswordUI.getRequestUrl(owner.activity));
		String result=http.request(UpdatePasswordUI.getRequestUrl(owner.activity));
		return HttpHelper.handleResponse(result,Session.getKey(), Session.getSecret());
	}

	@Override
	protected final void onHttpFailed2(HttpTool.Error errorType, int responseCode)
	{
		Logger.error(UpdatePasswordUI.TAG, "onHttpFailed():error:" + errorType + ",responseCode:" + responseCode);
	}
}
