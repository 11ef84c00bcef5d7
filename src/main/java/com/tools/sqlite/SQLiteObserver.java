/*
 * Watches system settings: each registerSystem call builds a ContentObserver bound to a
 * main-looper Handler, keeps it in observers and registers it for the key's Settings.Secure URI;
 * unregisterAll later removes exactly those observers and empties the list.
 */
package com.tools.sqlite;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

/**
 * 订阅系统设置的变化
 */
public class SQLiteObserver {
	private static final String TAG = SQLiteObserver.class.getSimpleName();
	private ContentResolver resolver = null;
	private Handler handler = new Handler(Looper.getMainLooper());
	private final List<ContentObserver> observers = new ArrayList<ContentObserver>();

	/**
	 * 变化监听
	 */
	public interface IObserverListener {
		/**
		 * @param value 设置的新值，可能为null
		 */
		void onChange(Object value);
	}

	public SQLiteObserver(Context context) {
		this.resolver = context.getContentResolver();
	}

	/**
	 * 订阅一个系统设置(Settings.Secure的键)，变化时在主线程回调listener
	 */
	public void registerSystem(final String key, final IObserverListener listener) {
		Logger.info(TAG, "registerSystem():" + key);
		ContentObserver observer = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange) {
				// The value is read again when the change arrives; when Secure has no entry for
				// the key Settings.System is tried, and null is passed on if neither has it.
				String value = Settings.Secure.getString(resolver, key);
				if (value == null) {
					value = Settings.System.getString(resolver, key);
				}
				listener.onChange(value);
			}
		};
		// Registering the same key twice adds two observers, so the listener is then called twice
		// per change.
		observers.add(observer);
		// false means changes under descendant URIs are not reported.
		resolver.registerContentObserver(Settings.Secure.getUriFor(key), false, observer);
	}

	/**
	 * 取消本对象的全部订阅
	 */
	public void unregisterAll() {
		for (ContentObserver observer : observers) {
			resolver.unregisterContentObserver(observer);
		}
		observers.clear();
	}
}
