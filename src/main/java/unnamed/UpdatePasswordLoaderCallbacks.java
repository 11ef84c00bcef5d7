/*
 * Handles the password-change request. onCreateLoader builds the loader, and onLoadFinished parses
 * the JSON reply. On success the user is logged out to a fresh login screen, with the saved
 * account kept but its password blanked and auto-login off. On failure an error prompt shows, and
 * a parsed result's code and info go to the session error handler.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.bravodex.check.sqlite.bean.UserInfo;
import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.UpdatePasswordUI;
import com.tools.json.GJson;
import com.tools.sqlite.SQLiteSingle;

public final class UpdatePasswordLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final UpdatePasswordUI activity;

	public UpdatePasswordLoaderCallbacks(UpdatePasswordUI ui) {
		activity = ui;
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		boolean success = false;

		// Stopping and destroying the loader by id keeps this result from being delivered again,
		// and the next submit builds a new loader.
		if (loader != null) {
			loader.stopLoading();
			UpdatePasswordUI.getUiLoaderManager(activity).destroyLoader(loader.getId());
		}

		Logger.info(UpdatePasswordUI.TAG, "onLoadFinished result===" + data);
		ResultMsgBean result = (ResultMsgBean) GJson.fromJson((String) data,
				ResultMsgBean.class);

		// A null parse result and any non-success code both skip this block and reach the failure
		// prompt below.
		if ((result != null)
				&& (result.getResult().equals(
						ResultMsgBean.VALUE_SUCCESS))) {
			success = true;
			UpdatePasswordUI.getPromptView(activity).setIcon(
					R.drawable.tools_prompt_successed);
			UpdatePasswordUI.getPromptView(activity).setMessage(
					result.getResultInfo());
			UpdatePasswordUI.getPromptView(activity).show();
			// updateInProgress is set and the login-success flag is cleared before returning to
			// login.
			UpdatePasswordUI.updateInProgress = true;
			UserSession.setLoginSucceeded(false);
			// With no saved user (account typed on the login path) there is no row to rewrite.
			UserInfo savedUser = UserInfoStore.getUserInfo();
			if (savedUser != null) {
			UserInfo userInfo = new UserInfo();
			savedUser.setAutoLogin(false);
			userInfo.setAccount(savedUser.getAccount());
			userInfo.setPassword("");
			userInfo.setAutoLogin(false);

			// Dropping and recreating the table leaves the new row as the only saved user: the
			// same account, an empty password, and auto-login off.
			SQLiteSingle.getInstance().dropTable(UserInfo.class);
			SQLiteSingle.getInstance().createTable(UserInfo.class);
			SQLiteSingle.getInstance().insert(new UserInfo[] { userInfo });
			}

			activity.hideKeyboard();
			// Every activity except login is finished before login starts, so none of the screens
			// left behind remain on the stack.
			ActivityStack.getInstance().finishOthers(new Class[] { LoginUI.class });
			LoginUI.startLoginClearTop(UpdatePasswordUI.getHostActivity(activity));
		}

		if (!success) {
			UpdatePasswordUI.getPromptView(activity).setIcon(
					R.drawable.tools_prompt_error);
			UpdatePasswordUI.getPromptView(activity).setMessage("密码修改失败");
			UpdatePasswordUI.getPromptView(activity).show();

			
			// Only a parsed reply has a code and info to give the session error handler; a null
			// result just shows the prompt.
			if(result!=null)
			{
				final String resultCode = result.getResult();
				final String  resultInfo = result.getResultInfo();
				SessionErrorHandler.handleSessionError(
						UpdatePasswordUI.getHostActivity(activity),resultCode,resultInfo);
			}
			
			
		}
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new UpdatePasswordLoader(this, UpdatePasswordUI.getHostActivity(activity));
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		Logger.error(UpdatePasswordUI.TAG, "onLoaderReset()");
	}
}
