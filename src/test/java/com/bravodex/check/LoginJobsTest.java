/*
 * Robolectric tests for the way into the app: launch routing, auto-login, manual login and its
 * checks, demo login and the platform setting, run against the local backend through LoginSupport
 * and AppHost. Each test starts from freshProcess. It then checks which screen ends in front, the
 * toasts shown, the saved UserInfo row, the shared preferences, and the UserSession and NetConfig
 * state.
 */
package com.bravodex.check;

import static com.bravodex.check.LoginSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import org.robolectric.shadows.ShadowInstrumentation;

import com.bravodex.check.sqlite.bean.UserInfo;
import com.bravodex.check.ui.GuideUI;
import com.bravodex.check.ui.LauncherGuideUI;
import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.MainUI;
import com.bravodex.check.ui.PlatformSelectUI;
import com.bravodex.check.ui.SetUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NetConfig;
import unnamed.UserInfoStore;
import unnamed.UserSession;

/** Launch, auto-login, log in, demo login and platform. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	@Test
	public void launchEndsOnLoginOrOnGuideAtFirstLogin() throws Exception {
		// A fresh process launches to LoginUI; with isFirst_login set to true, the same launch
		// ends on GuideUI instead.
		assertTrue(launchApp(new Intent(Intent.ACTION_MAIN)) instanceof LoginUI);
		prefs().edit().putBoolean("isFirst_login", true).commit();
		assertTrue(launchApp(new Intent(Intent.ACTION_MAIN)) instanceof GuideUI);
	}

	/** The launcher screen is closed when LauncherUI starts, so Back on LoginUI leaves the app. */
	@Test
	public void launchLeavesNoScreenUnderLogin() throws Exception {
		Activity guide = AppHost.launch(LauncherGuideUI.class, new Intent(Intent.ACTION_MAIN));
		// A long quiet period lets the whole chain of launch screens finish before the front
		// screen is checked.
		Activity login = AppHost.follow(guide, 3000);
		assertTrue(login instanceof LoginUI);
		assertTrue(guide.isFinishing());
		// LoginUI finishing on Back while the launcher is already finishing shows that nothing is
		// left under it.
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}

	@Test
	public void launchWithClsReachesThatScreenThroughMainWhenLoggedIn() throws Exception {
		Activity main = logIn("admin", "123456", false);
		assertTrue(main instanceof MainUI);
		// A launch carrying cls while logged in first starts MainUI. Delivering that intent to the
		// running MainUI through onNewIntent then starts the named screen.
		Intent notice = new Intent().putExtra("cls", SetUI.class.getName());
		AppHost.launch(LauncherGuideUI.class, notice);
		Intent toMain = waitStarted();
		assertEquals(MainUI.class.getName(), toMain.getComponent().getClassName());
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, toMain);
		assertEquals("SetUI", started());
	}

	@Test
	public void autoLoginAtLaunchWithTheSavedAccount() throws Exception {
		assertTrue(logIn("admin", "123456", true) instanceof MainUI);
		// a new process: not logged in, no session
		UserSession.setLoginSucceeded(false);
		NetConfig.setSessionCookie(null);
		// With auto-login saved, the launch logs in again by itself: MainUI is in front, the flag
		// is set and a new session cookie is held.
		assertTrue(launchApp(new Intent(Intent.ACTION_MAIN)) instanceof MainUI);
		assertTrue(UserSession.isLoginSucceeded());
		assertNotNull(NetConfig.getSessionCookie());
	}

	@Test
	public void logInStoresTheUserAndFillsTheFieldsNextTime() throws Exception {
		assertTrue(logIn("admin", "123456", true) instanceof MainUI);
		// Logging in with auto-login saves the row with the flag set, marks userInfoSaved and
		// stores uInfoSavedTime as the current time, checked to within a minute.
		UserInfo row = UserInfoStore.getUserInfo();
		assertEquals("admin", row.getAccount());
		assertTrue(row.isAutoLogin());
		assertTrue(prefs().getBoolean("userInfoSaved", false));
		long now = System.currentTimeMillis();
		assertTrue(Math.abs(now - prefs().getLong("uInfoSavedTime", 0)) < 60000);

		LoginUI again = AppHost.launch(LoginUI.class, new Intent());
		assertEquals("admin", text(again, R.id.editText_userName));
		assertEquals("123456", text(again, R.id.editText_pwd));
		assertTrue(((CheckBox) again.findViewById(R.id.cb_auto_login)).isChecked());

		// Backdating the save time by 8 days (8 × 24 × 3600 × 1000 = 691,200,000 ms) makes the
		// login screen fill the account but leave the password empty.
		prefs().edit().putLong("uInfoSavedTime", now - 8L * 24 * 3600 * 1000).commit();
		again = AppHost.launch(LoginUI.class, new Intent());
		assertEquals("admin", text(again, R.id.editText_userName));
		assertEquals("", text(again, R.id.editText_pwd));
	}

	@Test
	public void logInRefusesEmptyFieldsWrongPasswordAndNoNetwork() throws Exception {
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		// Empty fields are refused locally in order, account first and then password; both toasts
		// are read at once, with no request made.
		click(login, R.id.imageView_loginbtn);
		assertEquals("请填写账号", toast());
		type(login, R.id.editText_userName, "admin");
		click(login, R.id.imageView_loginbtn);
		assertEquals("请填写密码", toast());
		type(login, R.id.editText_pwd, "wrong");
		click(login, R.id.imageView_loginbtn);
		// A wrong password goes to the backend; the refusal starts no screen and leaves the login
		// flag false.
		waitToast("用户名或密码错误");
		assertNull(started());
		assertFalse(UserSession.isLoginSucceeded());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, even the correct password is refused with the no-network toast
		// and no screen starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(login, R.id.editText_pwd, "123456");
		click(login, R.id.imageView_loginbtn);
		assertEquals("无网络连接.", toast());
		assertNull(started());
	}

	@Test
	public void demoLoginKeepsTheUserInMemoryOnPlatformWisdom() throws Exception {
		// Demo login reaches MainUI even with platformName set to a name the backend lacks. The
		// demo user exists only in UserSession.currentUser, with no database row and userInfoSaved
		// still false.
		prefs().edit().putString("platformName", "nosuch").commit();
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		click(login, R.id.imageView_login_visitor);
		assertTrue(waitFollow(login) instanceof MainUI);
		assertEquals("demo", UserSession.currentUser.getAccount());
		assertNull(UserInfoStore.getUserInfo());
		assertFalse(prefs().getBoolean("userInfoSaved", false));
	}

	/** On a phone (touch mode) the platform screen opens with its field focused, so 保存 works untouched. */
	@Test
	public void platformSavesWithoutTouchingTheField() throws Exception {
		prefs().edit().putString("platformName", "nosuch").commit();
		// In touch mode the platform field takes focus when the screen opens, as on a phone.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		click(login, R.id.platform_select);
		PlatformSelectUI platform = (PlatformSelectUI) AppHost.follow(login, 300);
		// Robolectric answers getCurrentFocus() from its shadow, a device from the window
		shadowOf(platform).setCurrentFocus(platform.getWindow().getCurrentFocus());
		click(platform, R.id.btn_save_platform_name);
		// Saving the preset name shows it in the toast and closes the screen.
		assertEquals("使用平台  nosuch", toast());
		assertTrue(platform.isFinishing());
	}

	/** Back closes the platform screen while no view holds focus (touch mode, the field's focus cleared). */
	@Test
	public void platformBackClosesWithoutFocus() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		click(login, R.id.platform_select);
		PlatformSelectUI platform = (PlatformSelectUI) AppHost.follow(login, 300);
		// Clearing the field's focus and copying the window's focus, now null, into the shadow
		// reproduces a screen where no view is focused.
		platform.getWindow().getCurrentFocus().clearFocus();
		shadowOf(platform).setCurrentFocus(platform.getWindow().getCurrentFocus());
		assertNull(platform.getCurrentFocus());
		click(platform, R.id.tools_titlebar_left);
		assertTrue(platform.isFinishing());
	}

	@Test
	public void platformIsSavedAndSentAtLogin() throws Exception {
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		click(login, R.id.platform_select);
		PlatformSelectUI platform = (PlatformSelectUI) AppHost.follow(login, 300);
		// The saved name is sent at login, and the backend answers that the platform does not
		// exist.
		type(platform, R.id.platform_name, "nosuch");
		click(platform, R.id.btn_save_platform_name);
		assertEquals("使用平台  nosuch", toast());
		assertTrue(platform.isFinishing());

		type(login, R.id.editText_userName, "admin");
		type(login, R.id.editText_pwd, "123456");
		click(login, R.id.imageView_loginbtn);
		waitToast("服务平台不存在");

		click(login, R.id.platform_select);
		platform = (PlatformSelectUI) AppHost.follow(login, 300);
		// Reopening the screen shows the saved name.
		assertEquals("nosuch", text(platform, R.id.platform_name));
		// A blank name of one space falls back to the default platform, after which the same login
		// succeeds.
		type(platform, R.id.platform_name, " ");
		click(platform, R.id.btn_save_platform_name);
		assertEquals("使用默认平台.", toast());
		click(login, R.id.imageView_loginbtn);
		assertTrue(waitFollow(login) instanceof MainUI);
	}
}
