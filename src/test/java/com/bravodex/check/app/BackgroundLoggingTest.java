/*
 * Checks what the app writes to storage. A custom application class mounts a temporary primary
 * volume before MainApplication.onCreate runs. One test seeds old map folders, launches
 * LauncherUI, and expects those folders gone and exactly one flow log and one status log written.
 * The other test throws on a new thread and expects exactly one crash file. keepApplication runs
 * before each test. tearDown stops the flow log and restores the JVM's default exception handler,
 * so the app's handler does not outlive this class.
 */
package com.bravodex.check.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.bravodex.check.AppHost;
import com.bravodex.check.ui.LauncherUI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.FlowLogManager;

/** Log folders and files after a launch, and the crash file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackgroundLoggingTest.DeviceApp.class)
public class BackgroundLoggingTest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	/** The app on a device whose primary storage (a temp folder) is mounted before the app starts. */
	public static class DeviceApp extends MainApplication {
		/**
		 * Static, so the tests, which hold no reference to the application, can reach the mounted
		 * folder.
		 */
		static File storage;
		static Thread.UncaughtExceptionHandler jvmHandler;

		@Override
		public void onCreate() {
			storage = RuntimeEnvironment.getTempDirectory().create("sdcard").toFile();
			shadowOf(getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
					storage, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
			// Captured before super.onCreate, where the app may install its own default handler;
			// tearDown puts this one back.
			jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
			super.onCreate();
		}
	}

	@After
	public void tearDown() {
		FlowLogManager.getInstance().stop();
		Thread.setDefaultUncaughtExceptionHandler(DeviceApp.jvmHandler);
	}

	@Test
	public void launchRemovesOldMapFoldersAndWritesLogs() throws Exception {
		File root = DeviceApp.storage;
		File oldMarks = new File(root, "wisdom_gps/marks");
		File oldTiles = new File(root, "wisdomgps/carlive/12");
		// All three steps must succeed; otherwise the absence checks below would pass with nothing
		// ever having been there to remove.
		assertTrue(oldMarks.mkdirs() && oldTiles.mkdirs() && new File(oldTiles, "1.png").createNewFile());

		AppHost.launch(LauncherUI.class, new Intent());

		assertFalse(new File(root, "wisdom_gps").exists());
		assertFalse(new File(root, "wisdomgps/carlive").exists());
		File flowLog = new File(root, "wisdomgps/checkcar/log/flowlog");
		File statusLog = new File(root, "wisdomgps/checkcar/log/statuslog");
		// The flow log may appear after launch returns, so it is polled. The status log is checked
		// straight away.
		AppHost.waitUntil(() -> flowLog.list().length == 1, 5000);
		assertTrue(read(flowLog.listFiles()[0]).contains("接收:"));
		assertEquals(1, statusLog.list().length);
		assertTrue(read(statusLog.listFiles()[0]).contains("网络:"));
	}

	@Test
	public void uncaughtExceptionLeavesCrashFile() throws Exception {
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("测试崩溃");
		}, "crash-test");
		thread.start();
		// join returns only after the thread has died, and its uncaught exception has already gone
		// to the default handler by then, so the crash file can be read at once.
		thread.join();

		File[] files = new File(DeviceApp.storage, "wisdomgps/checkcar/crash").listFiles();
		assertEquals(1, files.length);
		String text = read(files[0]);
		// Passing the text as the message makes a failure print the crash file's contents.
		assertTrue(text, text.contains("thread:crash-test") && text.contains("IllegalStateException: 测试崩溃"));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
