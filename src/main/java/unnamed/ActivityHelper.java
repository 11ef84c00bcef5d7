/*
 * Each helper wraps one activity. register() makes sure the lifecycle callbacks are installed on
 * that activity's Application and puts the activity into ActivityStack; the callbacks then add
 * activities on creation and remove them on destruction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 在Application上注册Activity生命周期回调(每个Application只注册一次)，由ActivityStack记录已打开的Activity。
 */
public class ActivityHelper {
	private static final String TAG = ActivityHelper.class.getSimpleName();

	/** 已注册回调的Application */
	private static Application registeredApplication = null;

	protected Activity activity = null;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Registers the callbacks if needed and adds this activity to the stack.
	 */
	public void register() {
		register(activity.getApplication());
		// It is added here too, in case the callbacks were registered after this activity's
		// creation; add ignores duplicates.
		ActivityStack.getInstance().add(activity);
	}

	/**
	 * MainApplication.onCreate calls this, so every activity is in the stack from its creation.
	 */
	public static void register(Application application) {
		// The class lock keeps two threads from both registering for the same Application.
		synchronized (ActivityHelper.class) {
			if (registeredApplication != application) {
				Logger.info(TAG, "register()");
				registeredApplication = application;
				// Entries tracked under the earlier Application are dropped before tracking starts
				// for the new one.
				ActivityStack.getInstance().clear();
				application.registerActivityLifecycleCallbacks(new StackCallbacks());
			}
		}
	}

	/**
	 * 创建时入栈，销毁时出栈。
	 */
	private static final class StackCallbacks implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			ActivityStack.getInstance().add(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			ActivityStack.getInstance().remove(activity);
		}
	}
}
