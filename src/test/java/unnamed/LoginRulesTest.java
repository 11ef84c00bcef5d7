/*
 * Checks three helpers the login flow relies on: LoginController's test of a saved login's age,
 * SessionErrorHandler's choice of when to send the user back to LoginUI, and ActivityStack's
 * finishing of activities. The tests read only SharedPreferences, the started-activity queue,
 * toasts and isFinishing, so no server is involved.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravodex.check.AppHost;
import com.bravodex.check.ui.LauncherUI;
import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.PlatformSelectUI;
import com.bravodex.check.ui.SetUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the login jobs rest on: saved-login expiry, the session-error check, the activity stack. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

	/** Each test's Application stays reachable, so its finalize() can't close the shared database. */

	@org.junit.Before
	public void keepApplication() {
		com.bravodex.check.AppHost.keepApplication();
	}

	@Test
	public void savedLoginExpiresAfterSevenDays() {
		// With no uInfoSavedTime in the preferences file, the saved login counts as not expired.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
		assertFalse(LoginController.isUserInfoExpired());
		// A day is 86,400,000 ms. A login saved 6 days ago is kept and one saved 8 days ago has
		// expired, so the limit lies between the two.
		long day = 24L * 3600 * 1000;
		prefs.edit().putLong("uInfoSavedTime", System.currentTimeMillis() - 6 * day).commit();
		assertFalse(LoginController.isUserInfoExpired());
		prefs.edit().putLong("uInfoSavedTime", System.currentTimeMillis() - 8 * day).commit();
		assertTrue(LoginController.isUserInfoExpired());
	}

	private static Intent started() {
		// getNextStartedActivity removes the intent it returns, so it gives null once no new
		// activity has been started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void onlyErrorWithPleaseLogInSendsToLogin() {
		SetUI screen = AppHost.launch(SetUI.class, new Intent());
		// Neither the status nor the message is enough alone: failure with 请先登录, and error with
		// another message or null, start nothing and show no toast. Only ERROR together with 请先登录
		// does.
		SessionErrorHandler.handleSessionError(screen, "failure", "请先登录");
		SessionErrorHandler.handleSessionError(screen, "error", "服务器错误");
		SessionErrorHandler.handleSessionError(screen, "error", null);
		assertNull(started());
		assertEquals(0, ShadowToast.shownToastCount());
		SessionErrorHandler.handleSessionError(screen, "ERROR", "请先登录");
		assertEquals("Session超时,请先登录.", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginUI.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void activityStackFinishesAllButTheNamedClasses() {
		Activity launcher = AppHost.launch(LauncherUI.class, new Intent());
		Activity login = AppHost.launch(LoginUI.class, new Intent());
		Activity set = AppHost.launch(SetUI.class, new Intent());
		Activity platform = AppHost.launch(PlatformSelectUI.class, new Intent());
		ActivityStack.getInstance().finishOthers(new Class[] { LoginUI.class, SetUI.class });
		assertTrue(launcher.isFinishing());
		assertTrue(platform.isFinishing());
		assertFalse(login.isFinishing());
		assertFalse(set.isFinishing());
		// finishAll also finishes the activities that finishOthers spared.
		ActivityStack.getInstance().finishAll();
		assertTrue(login.isFinishing());
		assertTrue(set.isFinishing());
	}
}
