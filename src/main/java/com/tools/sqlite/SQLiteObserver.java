package com.tools.sqlite;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import unnamed.Logger;

/**
 * 订阅系统设置的变化
 */
public class SQLiteObserver {
	private static final String TAG = SQLiteObserver.class.getSimpleName();
	private ContentResolver resolver = null;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ContentObserver observer = null;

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
		observer = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange) {
				String value = Settings.Secure.getString(resolver, key);
				if (value == null) {
					value = Settings.System.getString(resolver, key);
				}
				listener.onChange(value);
			}
		};
		resolver.registerContentObserver(Settings.Secure.getUriFor(key), false, observer);
	}

	/**
	 * 取消registerSystem的订阅
	 */
	public void unregister() {
		if (observer != null) {
			resolver.unregisterContentObserver(observer);
			observer = null;
		}
	}
}
