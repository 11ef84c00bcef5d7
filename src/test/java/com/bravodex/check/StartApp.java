/*
 * Starts the backend and runs the app once from its launcher activity, giving follow a limit of
 * 3000. It then prints the class name of whichever screen is in front and asserts nothing.
 */
package com.bravodex.check;

import android.app.Activity;
import android.content.Intent;

import com.bravodex.check.ui.LauncherGuideUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: starts the stand-in backend, launches the launcher activity with the real
 * MainApplication, runs past the splash and prints the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.startBackend();
		Activity front = AppHost.launch(LauncherGuideUI.class, new Intent(Intent.ACTION_MAIN));
		front = AppHost.follow(front, 3000);
		System.out.println("Screen in front: " + front.getClass().getSimpleName());
	}
}
