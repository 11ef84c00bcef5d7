/*
 * Checks the home menu that a login opens: each developed cell starts its screen, the other cells
 * give an undeveloped toast, and a user with a different permission string sees a reduced menu.
 * toastText and clickOpens are package-level so other screen tests reuse them to read prompts and
 * started screens.
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home menu after login. */
@RunWith(RobolectricTestRunner.class)
public class MainUITest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	/** Text of the latest toast, a plain one or the app's Prompt view. */
	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// Null when no toast has been shown since the last reset.
		if (toast == null) {
			return null;
		}
		// A plain toast has no custom view, so its text comes from the shadow; the app's prompt
		// view is searched for its first TextView.
		return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : findText(toast.getView());
	}

	/**
	 * Depth-first in child order; returns the first TextView's text, or null when the tree has
	 * none.
	 */
	private static String findText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = findText(((ViewGroup) view).getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	/** Clicks a view and returns the class name of the screen the click started. */
	static String clickOpens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppHost.idle(100);
		// getNextStartedActivity removes the intent it returns, so each call sees only the start
		// its own click made.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeMenuOpensEachScreen() throws Exception {
		Activity main = AppHost.logIn("admin", "123456");
		assertTrue(main instanceof MainUI);
		assertEquals(CarListUI.class.getName(), clickOpens(main, R.id.linear_1_0));
		assertEquals(ReportUI.class.getName(), clickOpens(main, R.id.linear_0_0));
		assertEquals(InfoFeedbackUI.class.getName(), clickOpens(main, R.id.linear_2_0));
		assertEquals(SetUI.class.getName(), clickOpens(main, R.id.linear_2_1));
		for (int id : new int[] { R.id.linear_0_1, R.id.linear_0_2 }) {
			// Reset for each cell so each check reads the toast from its own click.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			AppHost.idle(100);
			assertEquals("此功能暂未开发", toastText());
		}
	}

	/** A permission string starting with 0 hides info search and leaves the first cell undeveloped. */
	@Test
	public void permissionStringDecidesTheMenu() throws Exception {
		Activity main = AppHost.logIn("clerk", "clerk123");
		// The clerk's menu hides the info search cell, while the first cell keeps its info search
		// label.
		assertEquals(View.GONE, main.findViewById(R.id.linear_0_1).getVisibility());
		assertEquals("信息查询", ((TextView) main.findViewById(R.id.tv_main_item_0)).getText().toString());
		ShadowToast.reset();
		main.findViewById(R.id.linear_0_0).performClick();
		AppHost.idle(100);
		assertEquals("此功能暂未开发", toastText());
		// Null: the tap queued no screen start.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
