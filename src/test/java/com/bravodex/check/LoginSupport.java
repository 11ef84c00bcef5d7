/*
 * Static helpers that drive the app's login flow under Robolectric. freshProcess resets the static
 * login, logout and password-update state and the queue of started activities. type, click and the
 * toast readers then act on one screen at a time. logIn chains them: it launches from the launcher
 * activity, fills both fields and the auto-login box, clicks the login button and follows the
 * screen the app starts next. Call freshProcess before launching, because the statics it clears
 * would otherwise carry over from an earlier test.
 */
package com.bravodex.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravodex.check.ui.LauncherGuideUI;
import com.bravodex.check.ui.UpdatePasswordUI;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LogoutController;
import unnamed.UserSession;

/** Small steps shared by the launch, login and account job tests. */
final class LoginSupport {

	/**
	 * No instances; every member is static.
	 */
	private LoginSupport() {
	}

	/** The app's statics as a fresh process has them (Robolectric keeps statics between tests). */
	static void freshProcess() throws Exception {
		AppHost.startBackend();
		UserSession.setLoginSucceeded(false);
		UserSession.loggedIn = false;
		UserSession.currentUser = null;
		LogoutController.logoutAccount = "";
		UpdatePasswordUI.updateInProgress = false;
		// Drops intents queued by an earlier test, so waitStarted and started only see screens
		// that this test starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	static SharedPreferences prefs() {
		// Opens the app-wide store named "preferences" in mode 0 (MODE_PRIVATE), so tests can seed
		// or read what the app keeps there.
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
	}

	static void type(Activity a, int id, String text) {
		EditText field = (EditText) a.findViewById(id);
		// Focus moves to the field before its text is set, so code that reads the current focus
		// sees this field as the one being edited.
		field.requestFocus();
		shadowOf(a).setCurrentFocus(field); // Robolectric keeps the activity's focus in its shadow
		field.setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// AppHost.idle(10) follows the click so that work posted by the click handler gets a
		// chance to run before the caller checks results.
		AppHost.idle(10);
	}

	/** The text of the latest toast, plain or with the app's prompt view. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// When no toast has been shown, the result is the empty string, so waitToast's equals
		// never sees null.
		if (toast == null) {
			return "";
		}
		// A toast made from plain text has no custom view. The app's prompt toasts carry their own
		// view, and the text is gathered from every TextView in it.
		if (toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		StringBuilder b = new StringBuilder();
		collect(toast.getView(), b);
		return b.toString();
	}

	/**
	 * Walks depth first in child order. A prompt with a title TextView "A" and a message TextView
	 * "B" gives "AB", with no separator.
	 */
	private static void collect(View v, StringBuilder b) {
		if (v instanceof TextView) {
			b.append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}

	static void waitToast(String text) throws InterruptedException {
		// Compares the whole text, so a toast that only contains the expected words does not
		// match.
		AppHost.waitUntil(() -> toast().equals(text), 10000);
	}

	/** Waits for the app to start a screen and returns its intent without launching it. */
	static Intent waitStarted() throws InterruptedException {
		// peek leaves the intent queued and the get afterwards removes it, so a second call waits
		// for a newer start.
		AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start a screen, then follows it to the screen in front. */
	static Activity waitFollow(Activity from) throws Exception {
		AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		// Only peeks, so the started intent is still queued when AppHost.follow runs.
		return AppHost.follow(from, 1000);
	}

	/** Launches the app from its launcher activity and returns the screen in front. */
	static Activity launchApp(Intent intent) throws Exception {
		return AppHost.follow(AppHost.launch(LauncherGuideUI.class, intent), 3000);
	}

	/** Launches the app and logs in on its login screen, ticking the auto-login box or not. */
	static Activity logIn(String account, String password, boolean remember) throws Exception {
		// A new ACTION_MAIN intent each time, so every login starts from the launcher screen.
		Activity login = launchApp(new Intent(Intent.ACTION_MAIN));
		type(login, R.id.editText_userName, account);
		type(login, R.id.editText_pwd, password);
		((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(remember);
		// The auto-login box is set before the click, so the choice is in place when the login
		// button is handled.
		click(login, R.id.imageView_loginbtn);
		return waitFollow(login);
	}

	/** The simple name of the screen the app started last (taken off the list), or null. */
	static String started() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The short class name may be relative or full. The regex drops everything up to the last
		// dot, so both "com.bravodex.check.ui.LauncherGuideUI" and ".LauncherGuideUI" give
		// "LauncherGuideUI".
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}
}
