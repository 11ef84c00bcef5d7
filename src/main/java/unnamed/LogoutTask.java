/*
 * Sends the logout request for LogoutController. doInBackground GETs the logout URL with the
 * shared session cookie and decodes the reply. onPostExecute parses it and calls
 * LogoutController.logout only when the result equals the success value.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.Logout2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

final class LogoutTask extends HttpTask {
	
	final LogoutController owner;
	
	LogoutTask(LogoutController owner, FragmentActivity activity, int titleRes) {
		super(activity, titleRes);
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		setDialogShowable(true);
		Logger.error(LogoutController.TAG, "taskLogout---doInBackground()");
		String url = ServiceUrls.getLogoutUrl();
		Logger.error(LogoutController.TAG, "url:" + url);
		// Reuses the session id that a successful login stored in NetConfig.
		this.http.setSessionId(NetConfig.getSessionCookie());
		byte[] data = this.http.get(url);
		String resultJson = CharsetUtils.decodeBytes(data, NetConfig.getOutputEncoding(), NetConfig.getDefaultEncoding());
		Logger.error(LogoutController.TAG, "resultLogout:" + resultJson);
		return resultJson;
	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		String result = (String) obj;
		Logger.error(LogoutController.TAG, "onPostExecute():result:" + result);
		boolean isResultSuccessed = false;
		// The prompt gets its error icon up front but is shown only on the failure paths below.
		Prompt prompt = new Prompt(this.context);
		prompt.resetBackground();
		prompt.setIcon(R.drawable.tools_prompt_error);
		Logout2Bean userLogout = (Logout2Bean) GJson.fromJson(result, Logout2Bean.class);
		if (userLogout == null) {
			prompt.setMessage("注销失败.");
			prompt.show();
		} else {
			String resultValue = userLogout.getResult();
			// A null result is handled like the error value and shows the server's resultInfo. Any
			// other unknown value shows nothing and leaves the user logged in.
			if (resultValue == null || resultValue.equals(ResultMsgBean.VALUE_ERROR)) {
				prompt.setMessage(userLogout.getResultInfo());
				prompt.show();
			} else if (resultValue.equals(ResultMsgBean.VALUE_SUCCESS)) {
				isResultSuccessed = true;
				LogoutController.logout(this.activity);
			} else {
				isResultSuccessed = false;
			}
		}
		Logger.error(LogoutController.TAG, "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onRequestFailed(HttpTool.Error error, int responseCode) {
		Logger.error(LogoutController.TAG, "onHttpFailed():error:" + error + "," + "responseCode:" + responseCode);
	}
}
