/*
 * Android service that keeps a shared SQLite handle open while it lives and arranges its own
 * restart through ServiceHelper. onCreate opens SQLiteSingle if it is closed, then schedules an
 * intent for this same service carrying Command 1 with a 60000 ms value and starts the helper.
 * onStartCommand only records, through isRunning, that a Command 1 start has arrived, and returns
 * START_STICKY. onDestroy undoes onCreate step by step: it cancels an intent built the same way,
 * clears handler messages 1 and 2, closes the database and clears the flag.
 */
package com.tools.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tools.sqlite.SQLiteSingle;

import unnamed.DefaultMyService;
import unnamed.Logger;
import unnamed.ServiceHelper;
import unnamed.ServiceMessageHandler;

public class SimpleService extends Service {
	private static final String TAG = SimpleService.class.getSimpleName();
	public static final String serviceClassName=SimpleService.class.getCanonicalName();
	
	public static String getTag() {
		return TAG;
	}

	protected Context context = null;
	private boolean isRunning=false;

	protected Handler handler = new ServiceMessageHandler(this);

	// CONSTRUCTOR:
	public SimpleService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.error(TAG, "onBind()");
		return new DefaultMyService(this);
	}

	@Override
	public void onCreate() {
		context = getApplicationContext();
		Logger.error(TAG, "onCreate()");
		Logger.error(TAG,"onCreate():SQLiteSingle.getInstance().isOpen():"+SQLiteSingle.getInstance().isOpen());
		if(!SQLiteSingle.getInstance().isOpen())
			SQLiteSingle.getInstance().open();
		Logger.error(TAG,"onCreate():SQLiteSingle.getInstance().isOpen():"+SQLiteSingle.getInstance().isOpen());
		
		
		ServiceHelper serviceHelper = new ServiceHelper(context);
		// onDestroy builds an identical intent, with the same class and Command extra, to cancel
		// what is scheduled here.
		Intent serviceIntent = new Intent(context, SimpleService.class);
		serviceIntent.putExtra("Command", 1);
		serviceHelper.schedule(serviceIntent, 60000L);
		
		serviceHelper.start();
		
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.error(TAG, "onStartCommand():flags:" + flags + ",startId:" + startId);
		
		if(intent!=null)//为null时，系统再次启动
		{
			// A missing Command extra reads as -1 and leaves isRunning unchanged; only 1 sets it,
			// and repeated 1s keep it true.
			int cmd=intent.getIntExtra("Command", -1);
			Logger.error(TAG, "onStartCommand():cmd:" + cmd);
			Logger.error(TAG, "onStartCommand():isRunning:" + isRunning);
			if(cmd==1)
			{
				if(!isRunning)//服务逻辑只启动一次
				{
					isRunning=true;
				}
			}
			Logger.error(TAG, "onStartCommand():isRunning:" + isRunning);
		}
		return START_STICKY;// 如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。随后系统会尝试重新创建service
	}
	
	/**
	 * Removes pending messages with the given what code from handler; does nothing if handler is
	 * null.
	 */
	private void cancelMessages(int message_what) {
		if(handler!=null){
			handler.removeMessages(message_what);
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Logger.error(TAG, "onStart()");
		super.onStart(intent, startId);
	}

	@Override
	public void onRebind(Intent intent) {
		Logger.error(TAG, "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.error(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() {
		Logger.error(TAG, "onDestroy()");

		ServiceHelper serviceHelper = new ServiceHelper(context);
		Intent serviceIntent = new Intent(context, SimpleService.class);
		serviceIntent.putExtra("Command", 1);
		serviceHelper.cancel(serviceIntent);
		
		cancelMessages(1);
		cancelMessages(2);
		
		// Closed unconditionally, although onCreate opens it only when it finds it closed.
		SQLiteSingle.getInstance().close();
		
		isRunning=false;
		super.onDestroy();
	}
	
	@Override
	protected void finalize() throws Throwable {
		Logger.error(TAG, "finalize()");
		super.finalize();
	}
	
}
