/*
 * Wraps AlarmManager and Context service calls around one remembered Intent. schedule stores the
 * Intent and sets a repeating wakeup alarm whose PendingIntent starts that service, and the
 * no-argument methods act on the stored Intent. Every entry point logs and returns on a null
 * Intent, so start, stopService or abort called before schedule only log.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 服务助手：用AlarmManager周期地启动服务(如com.tools.service.SimpleService)。
 * schedule记住的Intent供start、stopService、abort使用。
 */
public class ServiceHelper {
	private static final String TAG = ServiceHelper.class.getSimpleName();

	protected Context context = null;
	/** 最后一次schedule的Intent */
	protected Intent intent = null;

	public ServiceHelper(Context context) {
		this.context = context;
	}

	private PendingIntent getPendingIntent(Intent intent, int flags) {
		// Request code 0 is used for every call, so Intents that compare equal share one
		// PendingIntent; FLAG_IMMUTABLE is always added.
		return PendingIntent.getService(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * 每隔interval毫秒启动一次intent指定的服务(第一次在interval之后)。
	 */
	public void schedule(Intent intent, long interval) {
		Logger.info(TAG, "schedule():" + intent + ",interval:" + interval);
		if (intent == null) {
			Logger.error(TAG, "schedule():intent == null");
			return;
		}
		this.intent = intent;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Counts elapsed time since boot and wakes the device. For example, an interval of 60000
		// fires first one minute from now and then every minute.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
				interval, getPendingIntent(intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/**
	 * 取消schedule的周期启动(intent须和schedule时的相同：同一服务、同样的action/data)。
	 */
	public void cancel(Intent intent) {
		Logger.info(TAG, "cancel():" + intent);
		if (intent == null) {
			Logger.error(TAG, "cancel():intent == null");
			return;
		}
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling an
		// unscheduled Intent does nothing.
		PendingIntent pendingIntent = getPendingIntent(intent, PendingIntent.FLAG_NO_CREATE);
		if (pendingIntent != null) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			pendingIntent.cancel();
		}
	}

	/**
	 * 马上启动一次intent指定的服务。
	 */
	public void request(Intent intent) {
		Logger.info(TAG, "request():" + intent);
		if (intent == null) {
			Logger.error(TAG, "request():intent == null");
			return;
		}
		context.startService(intent);
	}

	/**
	 * 马上启动一次schedule的服务。
	 */
	public void start() {
		request(intent);
	}

	/**
	 * 停止schedule的服务(周期启动仍然有效)。
	 */
	public void stopService() {
		Logger.info(TAG, "stopService():" + intent);
		if (intent == null) {
			Logger.error(TAG, "stopService():intent == null");
			return;
		}
		context.stopService(intent);
	}

	/**
	 * 取消schedule的周期启动并停止服务。
	 */
	public void abort() {
		cancel(intent);
		stopService();
	}
}
