/*
 * Test host helpers: starts the local backend process once per JVM and points ServerConfig at it,
 * launches activities with Robolectric, and runs the main looper. Robolectric does not start an
 * activity when the app calls startActivity; it only records the intent. follow therefore pops
 * those intents and launches each one until none has appeared for a quiet period. logIn chains the
 * steps: backend, LoginUI, typed fields, click, a wait for a started activity, then follow.
 */
package com.bravodex.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServerConfig;

/**
 * The host's part for tests and the start example: the stand-in backend, launching the screens
 * the app starts, and running the main looper.
 */
public final class AppHost {

	/**
	 * Every test gets a new MainApplication; its finalize() closes the shared database, so the
	 * applications of earlier tests are kept from being collected during later ones.
	 */
	private static final List<Object> APPLICATIONS = new ArrayList<Object>();

	private AppHost() {
	}

	/**
	 * Keeps this test's application alive for the rest of the run (see APPLICATIONS). The first
	 * call in a test also sets Android's clock, which Robolectric starts at 1970, to the real time,
	 * as a device has it.
	 */
	public static void keepApplication() {
		if (!APPLICATIONS.contains(RuntimeEnvironment.getApplication())) {
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
			APPLICATIONS.add(RuntimeEnvironment.getApplication());
		}
	}

	/** Starts stubs/server once per JVM and points the app's server setting at it. */
	public static void startBackend() throws Exception {
		keepApplication();
		// The port is cached as a system property, so later tests in the same JVM reuse the
		// running server instead of starting another.
		String port = System.getProperty("stub.port");
		if (port == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			// stderr is discarded so the child never blocks writing to an unread pipe.
			Process process = new ProcessBuilder(java, "stubs/server/MobileService.java", "0")
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
			String line = reader.readLine();
			if (line == null) {
				throw new IllegalStateException("stand-in backend did not start");
			}
			// The port is the text after the last colon of the first output line; a line ending in
			// ":50123" gives 50123.
			port = line.substring(line.lastIndexOf(':') + 1).trim();
			System.setProperty("stub.port", port);
			// The hook destroys the server process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		}
		// These are set on every call, including when the server was already running.
		ServerConfig.host = "127.0.0.1";
		ServerConfig.port = Integer.parseInt(port);
	}

	/** Creates, starts and resumes an activity as the system would. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		keepApplication();
		// setup() drives the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper for ms of clock time. */
	public static void idle(long ms) {
		// Advances the looper clock by ms and runs every task due within that time, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds (background requests run on real threads). */
	public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Each pass runs the tasks queued now, then sleeps 20 ms of real time so background
			// threads can post results. The timeout is measured in real time, not looper time.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Logs in through the real login screen (typed account and password, login button) and
	 * returns the screen in front afterwards.
	 */
	public static Activity logIn(String account, String password) throws Exception {
		startBackend();
		Activity login = launch(com.bravodex.check.ui.LoginUI.class, new Intent());
		((android.widget.EditText) login.findViewById(R.id.editText_userName)).setText(account);
		((android.widget.EditText) login.findViewById(R.id.editText_pwd)).setText(password);
		login.findViewById(R.id.imageView_loginbtn).performClick();
		// Login runs on a background thread, so the looper is pumped until an activity start is
		// recorded, for up to 10 s.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		return follow(login, 1000);
	}

	/**
	 * Launches every activity the app starts, until none has been started for quietMs of clock
	 * time, and returns the one in front.
	 */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity front, long quietMs) throws Exception {
		// quiet counts simulated ms since the last start. Each empty poll adds 100 and any start
		// resets it, so quietMs 300 needs three empty polls in a row.
		long quiet = 0;
		while (quiet < quietMs) {
			// getNextStartedActivity consumes the intent, so each started screen is launched only
			// once.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				idle(100);
				// The short real sleep gives background threads time to post to the main looper.
				Thread.sleep(10);
				quiet += 100;
				continue;
			}
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			front = launch(cls, next);
			quiet = 0;
		}
		return front;
	}
}
