/*
 * Opens the feedback screen from the main menu and checks that an unsent draft survives leaving
 * the screen and that submitting clears it. It also checks that empty texts and texts over 500
 * characters are refused with prompts while the screen stays open.
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferencesHolder;

/** Feedback, its draft and its checks. */
@RunWith(RobolectricTestRunner.class)
public class InfoFeedbackUITest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	/**
	 * The feedback cell on the main screen starts the screen, and AppHost.follow returns it.
	 */
	private static InfoFeedbackUI open(Activity main) throws Exception {
		main.findViewById(R.id.linear_2_0).performClick();
		return (InfoFeedbackUI) AppHost.follow(main, 500);
	}

	private static EditText edit(Activity ui) {
		return (EditText) ui.findViewById(R.id.edit_feedback_content);
	}

	@Test
	public void draftIsKeptThenSubmitted() throws Exception {
		Activity main = AppHost.logIn("admin", "123456");
		InfoFeedbackUI ui = open(main);
		edit(ui).setText("地图刷新太慢");
		// Leaving by the title bar's back button must finish the screen yet keep the typed text
		// for the next visit.
		ui.titleBar.getLeftButton().performClick();
		assertTrue(ui.isFinishing());

		InfoFeedbackUI again = open(main);
		assertEquals("地图刷新太慢", edit(again).getText().toString());
		again.findViewById(R.id.btn_feedback_commit).performClick();
		// Submitting is asynchronous; the screen finishes once the reply arrives.
		AppHost.waitUntil(again::isFinishing, 10000);
		assertEquals("提交成功", MainUITest.toastText());
		// After a submit the saved draft under "feedback_index" is an empty string; a removed
		// entry would read as null here.
		assertEquals("", PreferencesHolder.getInstance().getString("feedback_index", null));
	}

	@Test
	public void feedbackIsCheckedBeforeSending() throws Exception {
		InfoFeedbackUI ui = open(AppHost.logIn("admin", "123456"));
		edit(ui).setText("");
		ui.findViewById(R.id.btn_feedback_commit).performClick();
		AppHost.idle(100);
		assertEquals("请输入反馈信息", MainUITest.toastText());

		edit(ui).setText("好".repeat(501));
		// The counter shows the length against 500 even when the text is over the limit.
		assertEquals("501/500", ((TextView) ui.findViewById(R.id.tv_feedback_num)).getText().toString());
		// Cleared so that a missing second toast would read as null instead of the earlier prompt.
		ShadowToast.reset();
		ui.findViewById(R.id.btn_feedback_commit).performClick();
		AppHost.idle(100);
		assertEquals("输入范围不能大于500", MainUITest.toastText());
		assertFalse(ui.isFinishing());
	}
}
