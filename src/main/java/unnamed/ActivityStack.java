/*
 * One shared, lazily created list of open activities. Only classes in this package change it,
 * through add, remove and clear. finishOthers and finishAll call finish on the entries under the
 * same lock.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity栈。ActivityHelper注册的生命周期回调在创建时加入、销毁时移除。
 */
public final class ActivityStack {
	private static final String TAG = ActivityStack.class.getSimpleName();

	private static ActivityStack instance = null;

	private final List<Activity> activities = new ArrayList<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		// Created on the first call, under the class lock.
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	synchronized void add(Activity activity) {
		// The contains check stops an activity from being listed twice.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	synchronized void clear() {
		activities.clear();
	}

	/**
	 * 关闭除了指定类以外的所有Activity。
	 */
	public synchronized void finishOthers(Class[] keep) {
		// The loop walks a copy, so changes to the list during the loop do not disturb it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			boolean kept = false;
			if (keep != null) {
				for (Class cls : keep) {
					// Classes must match exactly, so subclasses of a kept class are still
					// finished.
					if (activity.getClass() == cls) {
						kept = true;
					}
				}
			}
			if (!kept) {
				Logger.info(TAG, "finish:" + activity.getClass().getSimpleName());
				activity.finish();
			}
		}
	}

	/**
	 * 关闭所有Activity。
	 */
	public synchronized void finishAll() {
		// With no classes to keep, every tracked activity is finished.
		finishOthers(null);
	}
}
