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
	 * The activity that calls this was created before the callbacks existed, so it is added to
	 * the stack here.
	 */
	public void register() {
		Application application = activity.getApplication();
		synchronized (ActivityHelper.class) {
			if (registeredApplication != application) {
				Logger.info(TAG, "register()");
				registeredApplication = application;
				ActivityStack.getInstance().clear();
				application.registerActivityLifecycleCallbacks(new StackCallbacks());
			}
		}
		ActivityStack.getInstance().add(activity);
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
