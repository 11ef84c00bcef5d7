/*
 * Robolectric tests that drive the account screens through real clicks and typing against the
 * local backend process, using LoginSupport helpers and AppHost to launch every activity the app
 * starts. Each test begins from freshProcess. The flows cover the guide pager and its buttons,
 * password change from two entry points and its validation order, the quit dialog, logout, and a
 * session the backend no longer knows. Assertions check the screens started, the toasts shown,
 * stored preferences, the UserInfo row and the UserSession flag.
 */
package com.bravodex.check;

import static com.bravodex.check.LoginSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravodex.check.ui.GuideUI;
import com.bravodex.check.ui.InfoFeedbackUI;
import com.bravodex.check.ui.LoginUI;
import com.bravodex.check.ui.MainUI;
import com.bravodex.check.ui.SetUI;
import com.bravodex.check.ui.UpdatePasswordUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoStore;
import unnamed.UserSession;

/** Guide, change password, quit, log out and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	/**
	 * Returns the drawable resource id that an indicator ImageView was built from, read through
	 * its Robolectric shadow, so the test can tell which dot image is set.
	 */
	private static int dot(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void guidePagesMoveTheDotsAndTheButtonsCloseTheGuide() throws Exception {
		GuideUI guide = AppHost.launch(GuideUI.class, new Intent());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.linear_point_guide);
		// For pages 1 to 9, after each move the new page's dot uses tools_title_number1 and the
		// previous page's dot uses tools_title_number2. The skip button is gone only on page 9.
		// The 500 ms idle lets the page change run.
		for (int i = 1; i < 10; i++) {
			pager.setCurrentItem(i);
			AppHost.idle(500);
			assertEquals(R.drawable.tools_title_number1, dot(dots, i));
			assertEquals(R.drawable.tools_title_number2, dot(dots, i - 1));
			assertEquals(i == 9 ? View.GONE : View.VISIBLE, guide.findViewById(R.id.btn_guide_pass).getVisibility());
		}
		// The enter button opens LoginUI, finishes the guide and records isFirst_login as false,
		// so later launches skip the guide.
		click(guide, R.id.btn_guide_in);
		assertEquals("LoginUI", started());
		assertTrue(guide.isFinishing());
		assertFalse(prefs().getBoolean("isFirst_login", true));

		// opened from settings, skipping goes back there
		SetUI set = AppHost.launch(SetUI.class, new Intent());
		click(set, R.id.relative_user_nav);
		// follow launches whatever SetUI started, and the cast requires that to be GuideUI.
		guide = (GuideUI) AppHost.follow(set, 300);
		click(guide, R.id.btn_guide_pass);
		assertTrue(guide.isFinishing());
		// Skipping from settings starts nothing; finishing the guide alone brings SetUI back to
		// the front.
		assertNull(started());
	}

	/**
	 * Opens the change-password screen from the given button, fills it in and submits with the new
	 * password typed twice. The account is typed only when one is passed, because from settings
	 * the screen already shows it in a TextView.
	 */
	private static UpdatePasswordUI changePassword(Activity from, int id, String account, String old, String pwd)
			throws Exception {
		click(from, id);
		UpdatePasswordUI ui = (UpdatePasswordUI) AppHost.follow(from, 300);
		if (account != null) {
			type(ui, R.id.editText_userName, account);
		}
		type(ui, R.id.editText_old_password, old);
		type(ui, R.id.editText_new_password, pwd);
		type(ui, R.id.editText_repeat_password, pwd);
		click(ui, R.id.button_updatepwd);
		return ui;
	}

	@Test
	public void changePasswordFromLoginAndFromSettings() throws Exception {
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		UpdatePasswordUI ui = changePassword(login, R.id.tv_change_pwd, "pwuser", "oldpass1", "newpass2");
		// A successful change returns to LoginUI with the password field emptied.
		waitToast("密码修改成功");
		login = waitFollow(ui);
		assertTrue(login instanceof LoginUI);
		assertEquals("", text(login, R.id.editText_pwd));

		// After the change the old password is refused and the new one logs in.
		type(login, R.id.editText_userName, "pwuser");
		type(login, R.id.editText_pwd, "oldpass1");
		click(login, R.id.imageView_loginbtn);
		waitToast("用户名或密码错误");
		Activity main = logIn("pwuser", "newpass2", true);
		assertTrue(main instanceof MainUI);

		click(main, R.id.linear_2_1);
		Activity set = AppHost.follow(main, 300);
		ui = changePassword(set, R.id.relative_update_pwd, null, "newpass2", "newpass3");
		assertEquals("pwuser", text(ui, R.id.textView_userName));
		waitToast("密码修改成功");
		login = waitFollow(ui);
		assertTrue(login instanceof LoginUI);
		assertEquals("pwuser", text(login, R.id.editText_userName));
		assertEquals("", text(login, R.id.editText_pwd));
		assertTrue(logIn("pwuser", "newpass3", false) instanceof MainUI);
		// the passwords went in the request bodies, not in the URLs the app logs
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("newpass"));
		}
	}

	/**
	 * Types the three password fields and submits. Resetting the toast shadow first makes toast()
	 * report only the toast from this click. With expected null, the result arrives later from the
	 * backend and the caller waits for it.
	 */
	private static void submit(UpdatePasswordUI ui, String old, String pwd, String repeat, String expected) {
		type(ui, R.id.editText_old_password, old);
		type(ui, R.id.editText_new_password, pwd);
		type(ui, R.id.editText_repeat_password, repeat);
		ShadowToast.reset();
		click(ui, R.id.button_updatepwd);
		if (expected != null) {
			assertEquals(expected, toast());
		}
	}

	@Test
	public void changePasswordChecksInOrder() throws Exception {
		UpdatePasswordUI ui = AppHost.launch(UpdatePasswordUI.class, new Intent());
		// Logged out, the account is checked first and then the old password. A wrong old password
		// reaches the backend and is refused there without starting any screen.
		submit(ui, "", "", "", "请输入账号！");
		type(ui, R.id.editText_userName, "admin");
		submit(ui, "", "", "", "请输入旧密码！");
		submit(ui, "  ", "", "", "密码修改失败");
		submit(ui, "wrong12", "abcdef", "abcdef", null);
		waitToast("密码修改失败"); // the backend's refusal
		assertNull(started());

		logIn("admin", "123456", false);
		ui = AppHost.launch(UpdatePasswordUI.class, new Intent());
		// Logged in, each call gets one rule further: old password present, old password correct,
		// new present, confirm present, new length, confirm length, match, and finally new
		// differing from old.
		submit(ui, "", "", "", "请输入旧密码！");
		// The old password is refused at once here, with no waiting for a backend reply as in the
		// logged-out case.
		submit(ui, "1234567", "", "", "旧密码不正确！");
		submit(ui, "123456", "", "", "请输入新密码！");
		submit(ui, "123456", "abcdef", "", "请输入确认密码！");
		// Both passwords need at least 6 characters. "abc" has 3, so the new password fails first,
		// and then the confirmation fails on its own.
		submit(ui, "123456", "abc", "abc", "新密码不能少于6位！");
		submit(ui, "123456", "abcdef", "abc", "确认密码不能少于6位！");
		submit(ui, "123456", "abcdef", "abcdeg", "两次输入密码不一致！");
		submit(ui, "123456", "123456", "123456", "新旧密码不能一致！");

		// not for the demo account
		Activity login = AppHost.launch(LoginUI.class, new Intent());
		// After the demo login, started() being null shows that settings opened no screen.
		click(login, R.id.imageView_login_visitor);
		Activity main = waitFollow(login);
		click(main, R.id.linear_2_1);
		Activity set = AppHost.follow(main, 300);
		click(set, R.id.relative_update_pwd);
		assertEquals("演示账号无法修改密码.", toast());
		assertNull(started());

		// ui is the screen launched after the admin login. With no active network, the otherwise
		// valid submit stops at the no-network toast.
		ConnectivityManager cm = (ConnectivityManager) ui.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		submit(ui, "123456", "abcdef", "abcdef", "无网络连接.");
	}

	@Test
	public void backOnHomeAsksBeforeQuitting() throws Exception {
		Activity main = logIn("admin", "123456", false);
		// Back on MainUI shows a confirm dialog instead of finishing; the negative button only
		// closes the dialog.
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出提示", shadowOf(dialog).getTitle());
		assertEquals("您确定退出吗？", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle(100);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	/**
	 * Goes from MainUI to settings, presses logout and returns the screen in front afterwards.
	 */
	private static Activity logOut(Activity main) throws Exception {
		click(main, R.id.linear_2_1);
		Activity set = AppHost.follow(main, 300);
		click(set, R.id.button_logout);
		return waitFollow(set);
	}

	@Test
	public void logOutFromSettingsReturnsToLoginWithTheAccount() throws Exception {
		Activity main = logIn("admin", "123456", true);
		Activity login = logOut(main);
		assertTrue(login instanceof LoginUI);
		// Logout keeps the account in the login field but removes the stored UserInfo row and
		// clears the logged-in flag.
		assertEquals("admin", text(login, R.id.editText_userName));
		assertNull(UserInfoStore.getUserInfo());
		assertFalse(UserSession.isLoginSucceeded());
		assertTrue(main.isFinishing());
	}

	@Test
	public void expiredSessionSendsTheUserToLogin() throws Exception {
		// the backend forgets the session at logout; the app still holds it
		logOut(logIn("admin", "123456", false));
		// Submitting feedback uses the session the app still holds. The backend's refusal makes
		// the app show a toast and start LoginUI with FLAG_ACTIVITY_CLEAR_TASK, which clears the
		// screens below it.
		InfoFeedbackUI feedback = AppHost.launch(InfoFeedbackUI.class, new Intent());
		type(feedback, R.id.edit_feedback_content, "车辆位置不准");
		click(feedback, R.id.btn_feedback_commit);
		waitToast("Session超时,请先登录.");
		Intent next = waitStarted();
		assertEquals(LoginUI.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}
}
