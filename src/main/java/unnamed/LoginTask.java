/*
 * Hands the login work to LoginController. doInBackground makes the request with the task's
 * HttpTool, and onPostExecute passes the reply and that same tool to handleLoginResult, so the
 * session id read there belongs to this request.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;

final class LoginTask extends HttpTask {
	
	final LoginController owner;
	
	LoginTask(LoginController owner, FragmentActivity activity, int titleRes) {
		super(activity, titleRes);
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		Logger.error(LoginController.TAG, "doInBackground()");
		return this.owner.requestLogin(this.http);
	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		Logger.error(LoginController.TAG, "onPostExecute():result:" + result);
		this.owner.handleLoginResult(result, this.http);
		// The controller handles the result before the superclass's post-execute step runs.
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onRequestFailed(HttpTool.Error error, int responseCode) {
		// Only logs the failure; no prompt is shown from here.
		Logger.error(LoginController.TAG, "onHttpFailed():error:" + error + "," + "responseCode:" + responseCode);
	}
}
