/*
 * Static helpers shared by the screen classes. startUI starts an activity by class with an
 * optional prepared Intent, and the clear-top and clear-task variants only add flags before
 * delegating. stopUI finishes an activity and plays a slide-out animation unless an AbsLoaderUI
 * has turned the animation off.
 */
package com.tools.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 界面基类的静态工具：启动、关闭界面。
 */
public abstract class AbsUI extends FragmentActivity {

	/**
	 * null和长度为0的字符串都算空
	 */
	public static boolean isEmptyString(final String string) {
		// Only null or a zero length counts as empty, so a string of spaces is not empty.
		return string == null || string.length() <= 0;
	}

	public static void startUI(final Context context, final Class<?> cls) {
		startUI(context, cls, null);
	}

	/**
	 * intent为null时新建；保留intent里的参数。context不是Activity时加NEW_TASK。
	 */
	public static void startUI(final Context context, final Class<?> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		// setClass replaces any component already in the intent but keeps its extras and flags.
		intent.setClass(context, cls);
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity, such as the application
			// context, requires NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startClearTopUI(final Context context, final Class<?> cls) {
		final Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startUI(context, cls, intent);
	}

	/**
	 * 清空任务栈后启动界面
	 */
	public static void startClearTaskUI(final Context context, final Class<?> cls) {
		final Intent intent = new Intent();
		// CLEAR_TASK only takes effect together with NEW_TASK. Together they leave the new screen
		// alone in its task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startUI(context, cls, intent);
	}

	public static void stopUI(final Activity activity) {
		activity.finish();
		// The animation override is applied straight after finish so that it applies to this
		// close. Activities other than AbsLoaderUI always keep the default transition.
		if (activity instanceof AbsLoaderUI && ((AbsLoaderUI) activity).backAnimationEnabled) {
			activity.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}
}
