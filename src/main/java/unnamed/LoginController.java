/*
 * Drives a login. The constructor takes the account and password from params, setters adjust
 * dialog and auto-login behaviour, and execute starts a LoginTask. That task calls requestLogin on
 * its background thread to post the URL-encoded credentials. It then calls handleLoginResult to
 * parse the JSON reply, store the session cookie, keep or save the user record and open MainUI.
 * Saved records carry a preferences timestamp that isUserInfoExpired checks against a seven-day
 * limit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.Login1Bean;
import com.bravodex.check.http.bean.Login2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.MainUI;
import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteSingle;

import java.util.Iterator;
import java.util.Map;

public class LoginController {
	
	static final String TAG = LoginController.class.getSimpleName();
    
	/**
	 * Seven days in milliseconds: 3600 × 1000 × 24 × 7 = 604,800,000.
	 */
	private static long USER_INFO_EXPIRE_MS = 3600L * 1000L * 24L * 7L;
	
	protected FragmentActivity activity = null;
	protected Context context = null;
	
	protected int titleRes = 0;
	protected Object[] params = null;
	protected HttpTask loginTask;
	
	protected String account;
	protected String password;
	
	protected boolean dialogShowable = true;
	protected boolean dialogCloseable = true;
	/**
	 * Decides whether the record saved after a manual login is flagged for auto-login.
	 */
	protected boolean checkedAutoLogin = false;
	/**
	 * True when this run is automatic. On success nothing is saved; on any failure LoginUI is
	 * reopened and the current screen closed.
	 */
	protected boolean autoLogin = false;
	
	/**
	 * Passed to MainUI.startMain after a successful login; null unless setNextIntent was called.
	 */
	protected Intent intent = null;
	
	/**
	 * params must hold at least two elements: index 0 is the account and index 1 the password,
	 * each converted with toString. A null entry leaves that field null, and execute then returns
	 * without sending a request.
	 */
	public LoginController(FragmentActivity activity, Object... params) {
		this.activity = activity;
		if(activity != null){
			this.context = activity.getApplicationContext();
		}else{
			this.context = null;
		}
		
		this.titleRes = R.string.login_load;
		this.params = params;
		account = params[0] != null ? this.params[0].toString() : null;
		password = params[1] != null ? this.params[1].toString() : null;
	}
	
	/**
	 * Null and the empty string count as blank; a string of spaces does not.
	 */
	private static boolean isBlank(String str) {
		return str == null || str.length() <= 0;
	}
	
	public final void setAutoLogin(boolean isAutoLogin) {
		this.autoLogin = isAutoLogin;
		Logger.error(TAG, "setAutoLogin():isAutoLogin:" + this.autoLogin);
	}
	
	public final void setCheckedAutoLogin(boolean checkedAutoLogin) {
		this.checkedAutoLogin = checkedAutoLogin;
		Logger.error(TAG, "setCheckedAutoLogin():checkedAutoLogin:" + this.checkedAutoLogin);
	}
	
	/**
	 * No method here sets the flag back to true.
	 */
	public final void lockDialogCloseable() {
		this.dialogCloseable = false;
		Logger.error(TAG, "dialogCloseable:" + this.dialogCloseable);
	}
	
	public final void setDialogShowable(boolean dialogShowable) {
		this.dialogShowable = dialogShowable;
		Logger.error(TAG, "dialogShowable:" + this.dialogShowable);
	}
	
	public final void setNextIntent(Intent intent) {
		this.intent = intent;
	}
	
	/**
	 * Returns false when no save time was ever stored (default 0). It returns true only when more
	 * than seven days have passed, so exactly seven days still counts as fresh.
	 */
	public final static boolean isUserInfoExpired() {
		long userInfoSavedTime = PreferencesHolder.getInstance().getLong("uInfoSavedTime", 0L);
		Logger.info(TAG, "userInfoSavedTime: " + userInfoSavedTime);
		if (userInfoSavedTime == 0) {
			return false;
		}
		long cTime = DateUtils.getTimeMillis();
		long slot = cTime - userInfoSavedTime;
		if (slot > USER_INFO_EXPIRE_MS) {
			return true;
		}
		return false;
	}
	
	/**
	 * Runs on LoginTask's background thread. It sends the credentials, a platform name and client
	 * type 2, and returns the decoded reply. A missing demo-account map returns "", which
	 * handleLoginResult treats as failure.
	 */
	protected final String requestLogin(HttpTool http) {
		String result;
		Login1Bean userLogin = new Login1Bean();
		userLogin.setAccount(this.account);
		userLogin.setPassword(this.password);
		String versionName = PreferencesHolder.getInstance().getString("platformName", "wisdom");
		Map<String, String> demoAccounts = DemoAccounts.getAccounts();
		if (demoAccounts == null) {
			return "";
		}
		Iterator iter = demoAccounts.entrySet().iterator();
		if (iter == null) {
			return "";
		} else {
			// only the first entry is compared
			if (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Logger.info(TAG, "key= " + (String) entry.getKey() + " and value= " + (String) entry.getValue());
				// A match forces the default platform name, whatever name is stored in
				// preferences.
				if (((String) entry.getKey()).equals(this.account)) {
					versionName = "wisdom";
				}
			}
		}
		userLogin.setPlatform(versionName);
		userLogin.setClient(2);
		HttpHeaders headers = new HttpHeaders();
		headers.setCharset(NetConfig.getOutputEncoding());

		HttpConfig config = new HttpConfig();
		config.setConnectTimeout(NetConfig.getConnectTimeout());
		config.setReadTimeout(NetConfig.getReadTimeout());
		config.setHeaders(headers);
		// Falls back to a new HttpTool built on the application context when none is passed.
		if (http == null) {
			http = new HttpTool(this.context);
		}
		http.setConfig(config);

		String urlParame = BeanTool.toURLEncoder(userLogin, NetConfig.getInputEncoding());
		Logger.error(TAG, "url:urlParame---><hidden>");
		String url = ServiceUrls.getLoginUrl();
		Logger.error(TAG, "url:--->" + url);
		// The body is byte-encoded with the header charset, which is the output encoding, although
		// the fields were URL-encoded with the input encoding.
		byte[] data = CharsetUtils.encode(urlParame, http.getConfig().getHeaders().getCharset());
		data = http.post(url, data);
		result = CharsetUtils.decodeBytes(data, NetConfig.getOutputEncoding(), NetConfig.getDefaultEncoding());
		Logger.error(TAG, "resultLogin:" + result);
		return result;
	}
	
	/**
	 * Runs on completion. A null or empty result shows an error prompt. Otherwise the reply is
	 * parsed and checked in order, and only a success value with data counts. That case stores the
	 * session cookie and opens MainUI.
	 */
	protected final void handleLoginResult(String result, HttpTool http) {
		boolean isResultSuccessed = false;
		Login2Bean userLogin = null;
		if (result == null || result.length() == 0) {
			Logger.error(TAG, "login error. result null");
			Prompt prompt = new Prompt(this.activity);
			prompt.showWithIcon(R.drawable.tools_prompt_error, "登录失败.");
			if (this.autoLogin) {
				AbsUI.startUI(this.context, LoginUI.class);
				AbsUI.stopUI(this.activity);
			}
		} else {
			userLogin = (Login2Bean) GJson.fromJson(result, Login2Bean.class);
			if (userLogin == null) {
				Logger.error(TAG, "userLogin == null");
			} else if (userLogin.getResult() == null) {
				Logger.error(TAG, "userLogin.getResult() == null");
			} else if (userLogin.getResult().equals(ResultMsgBean.VALUE_ERROR)) {
				Logger.error(TAG, "userLogin.getResult() == error");
			} else if (userLogin.getResult().equals(ResultMsgBean.VALUE_FAILURE)) {
				Logger.error(TAG, "userLogin.getResult() == failure");
			} else if (userLogin.getData() == null) {
				Logger.error(TAG, "userLogin.getData() == null");
			} else if (userLogin.getResult().equals(ResultMsgBean.VALUE_SUCCESS)) {
				isResultSuccessed = true;
				UserSession.setLoginSucceeded(true);
				Logger.info(TAG, "SessionId http.getSessionId()---><hidden>");
				// This HttpTool's session id becomes the shared cookie that later requests, such
				// as logout, send.
				NetConfig.setSessionCookie(http.getSessionId());
				// An automatic login leaves the stored record untouched. Otherwise, with
				// UserSession.loggedIn set, the record only replaces UserSession.currentUser in
				// memory. Without it, the record is written to the database with its auto-login
				// flag taken from checkedAutoLogin.
				if (!this.autoLogin) {
					if (UserSession.loggedIn) {
						UserInfo info = new UserInfo();
						info.setAccount(this.account);
						info.setPassword(this.password);
						info.setAutoLogin(false);
						info.setComId(userLogin.getData().getComId());
						info.setPermission(userLogin.getData().getPermission());
						info.setVersion(userLogin.getData().getVersion());
						UserSession.currentUser = info;
					} else {
						if (this.checkedAutoLogin) {
							UserInfo info = new UserInfo();
							info.setAccount(this.account);
							info.setPassword(this.password);
							info.setAutoLogin(true);
							info.setComId(userLogin.getData().getComId());
							info.setPermission(userLogin.getData().getPermission());
							info.setVersion(userLogin.getData().getVersion());
							saveUserInfo(info);
						} else {
							UserInfo info = new UserInfo();
							info.setAccount(this.account);
							info.setPassword(this.password);
							info.setAutoLogin(false);
							info.setComId(userLogin.getData().getComId());
							info.setPermission(userLogin.getData().getPermission());
							info.setVersion(userLogin.getData().getVersion());
							saveUserInfo(info);
						}
					}
				}
				MainUI.startMain(this.context, this.intent);
				AbsUI.stopUI(this.activity);
			}
			// Shows the server's resultInfo when a reply was parsed and a fixed message otherwise.
			if (!isResultSuccessed) {
				Prompt prompt = new Prompt(this.activity);
				if (userLogin != null) {
					prompt.showWithIcon(R.drawable.tools_prompt_error, userLogin.getResultInfo());
				} else {
					prompt.showWithIcon(R.drawable.tools_prompt_error, "登录失败.");
				}
				if (this.autoLogin) {
					AbsUI.startUI(this.context, LoginUI.class);
					AbsUI.stopUI(this.activity);
				}
			}
			Logger.error(TAG, "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		}
	}
	
	/**
	 * Drops and recreates the UserInfo table so it holds only the record just inserted. It then
	 * sets the saved flag and stamps the time that isUserInfoExpired reads.
	 */
	private static void saveUserInfo(UserInfo info) {
		SQLiteSingle.getInstance().dropTable(UserInfo.class);
		SQLiteSingle.getInstance().createTable(UserInfo.class);
		if (info != null) {
			SQLiteSingle.getInstance().insert(new UserInfo[] { info });
			PreferencesHolder.getInstance().putBoolean("userInfoSaved", true);
			long savedTime = DateUtils.getTimeMillis();
			PreferencesHolder.getInstance().putLong("uInfoSavedTime", savedTime);
		}
	}
	
	/**
	 * Returns silently when the account or password is blank. A new LoginTask takes the current
	 * dialog flags, so those setters must be called before execute.
	 */
	public final void execute() {
		Logger.error(TAG, "execute()");
		if (isBlank(this.account)) {
			return;
		}
		if (isBlank(this.password)) {
			return;
		}
		Logger.error(TAG, "execute():account:" + this.account + ",password:***");
		Logger.error(TAG, "------登录之前------");
		printShare();
		this.loginTask = new LoginTask(this, this.activity, this.titleRes);
		this.loginTask.setDialogShowable(this.dialogShowable);
		this.loginTask.setDialogCloseable(this.dialogCloseable);
		if (loginTask != null) {
			this.loginTask.execute("");
		}
	}

	private void printShare() {
		Logger.error(TAG, "---- printShare() start ------");
		
		Logger.error(TAG, "accounts:" + this.account);
		if(this.account != null){
			Logger.error(TAG, "accounts len:" + this.account.length());
		}
		
		Logger.error(TAG, "password:***");
		if(this.password != null){
			Logger.error(TAG, "password len:" + this.password.length());
		}

		Logger.error(TAG, "---- printShare() end ------");
	}
}
