/*
 * Robolectric tests drive the settings screen that opens after logging in as admin. Each test
 * reaches it through openSettings, clicks one row, and checks what follows: a dialog, a saved
 * preference, a label or the next activity. Before clicking, the upgrade test adds a mounted
 * primary storage volume, because the download destination it expects is built on that volume's
 * directory. It ends by sending the download-complete broadcast and waiting for a second,
 * different UpgradeDialog. versionRules calls UpgradeTask.isNewVersion directly, with no screen.
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;
import com.tools.task.UpgradeTask;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.PreferencesHolder;
import unnamed.UpgradeDialog;

/** The settings screen: upgrade, refresh interval, my location, about and guide. */
@RunWith(RobolectricTestRunner.class)
public class SetUITest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	/**
	 * Logs in, clicks the linear_2_1 row and casts whatever AppHost.follow(main, 500) returns; the
	 * cast throws ClassCastException if that row leads to any screen other than SetUI.
	 */
	private static SetUI openSettings() throws Exception {
		Activity main = AppHost.logIn("admin", "123456");
		main.findViewById(R.id.linear_2_1).performClick();
		return (SetUI) AppHost.follow(main, 500);
	}

	/**
	 * If the id is not in the layout, findViewById gives null and getText throws
	 * NullPointerException; a view that is not a TextView throws ClassCastException instead.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void upgradeCheckShowsNewVersionAndDownloads() throws Exception {
		// a mounted primary volume, as a device has, for the download path
		File sd = new File("target/sdcard").getAbsoluteFile();
		StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
		shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD", Process.myUserHandle(),
				Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
		SetUI set = openSettings();
		set.findViewById(R.id.relative_update_version).performClick();
		// Other dialogs shown first do not end the wait; only an UpgradeDialog does.
		AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 10000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// endsWith and startsWith leave room for a prefix before the version title and for more
		// numbered lines after item 2.
		assertTrue(dialogText(dialog, R.id.tv_upgrade_title).endsWith("新版发布(v2)"));
		assertTrue(dialogText(dialog, R.id.tv_upgrade_content).startsWith("1.修正若干问题\n2."));

		dialog.findViewById(R.id.btn_upgrade_sure).performClick();
		DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadow = shadowOf(manager);
		// The wait is on the request count rather than on the dialog, so isShowing is checked only
		// after the request exists.
		AppHost.waitUntil(() -> shadow.getRequestCount() == 1, 10000);
		assertFalse(dialog.isShowing());
		String uri = shadowOf(shadow.getRequest(0)).getUri().toString();
		// The expected path is built from sd, so it holds only if the app puts its download folder
		// on the volume registered at the start of the test.
		assertEquals(new File(sd, "wisdomgps/checkcar/upgrade/GPSCheck.apk").getPath(),
				shadowOf(shadow.getRequest(0)).getDestination().getPath());
		// Only the loopback host and the file path are fixed; the port may be any. Passing uri as
		// the message shows the actual value when this fails.
		assertTrue(uri, uri.startsWith("http://127.0.0.1:") && uri.endsWith("/download/GPSCheck.apk"));

		// the download's completion broadcast lets the next check reach the backend again
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		AppHost.idle(100);
		// The new dialog must be a different object from the first one, so the dialog left from
		// the first check cannot satisfy this wait.
		set.findViewById(R.id.relative_update_version).performClick();
		AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog
				&& ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 10000);
	}

	private static String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The version rules: backend codes against the app's code, and the login's name against the app's name. */
	@Test
	public void versionRules() {
		// isNewVersion is true only when the second argument is higher. 1.9 against 1.10 is true,
		// so parts compare as numbers (9 < 10) and not as text. 1.0 against 1.0.1 is true, so an
		// extra trailing part counts. A null second argument is never newer.
		assertTrue(UpgradeTask.isNewVersion("1", "2"));
		assertFalse(UpgradeTask.isNewVersion("2", "2"));
		assertFalse(UpgradeTask.isNewVersion("10", "9"));
		assertFalse(UpgradeTask.isNewVersion("1", null));
		assertFalse(UpgradeTask.isNewVersion("1.0", "1.0"));
		assertTrue(UpgradeTask.isNewVersion("1.9", "1.10"));
		assertTrue(UpgradeTask.isNewVersion("1.0", "1.0.1"));
	}

	@Test
	public void refreshIntervalIsSaved() throws Exception {
		SetUI set = openSettings();
		set.findViewById(R.id.relative_reload_time).performClick();
		// clickOnItem counts from zero, so 3 is the fourth entry of the list dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		AppHost.idle(100);
		// The -1 defaults cannot pass for saved values, so a key that was never written fails
		// here.
		assertEquals(3, PreferencesHolder.getInstance().getInt("refresh_time_index", -1));
		assertEquals(60000L, PreferencesHolder.getInstance().getLong("refresh_time_seconds", -1));
		assertEquals("1分钟", text(set, R.id.tv_refresh_time));
		assertEquals("设置成功.  刷新时间为1分钟", MainUITest.toastText());
	}

	@Test
	public void myLocationIsSavedAsIndex() throws Exception {
		SetUI set = openSettings();
		set.findViewById(R.id.relative_my_location).performClick();
		// Item 1 is stored as the number 1, while the label shows the entry's text, so the
		// position is what persists.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppHost.idle(100);
		assertEquals(1, PreferencesHolder.getInstance().getInt("my_location_index", -1));
		assertEquals("关", text(set, R.id.tv_my_location));
	}

	@Test
	public void aboutShowsNameAndVersionAndGuideOpens() throws Exception {
		SetUI set = openSettings();
		set.findViewById(R.id.relative_user_nav).performClick();
		assertTrue(AppHost.follow(set, 300) instanceof GuideUI);
		set.findViewById(R.id.relative_about).performClick();
		// follow is called on set both times, so each click is matched to the activity that set
		// starts.
		Activity about = AppHost.follow(set, 500);
		assertTrue(about instanceof AboutUI);
		assertEquals(about.getString(R.string.app_name), text(about, R.id.about_app_name));
		assertEquals("版本号：v1.0", text(about, R.id.about_version));
		((AboutUI) about).titleBar.getLeftButton().performClick();
		// isFinishing turns true once finish() has run, which the title bar's left button is
		// expected to call.
		assertTrue(about.isFinishing());
	}
}
