/*
 * Android test that builds a SQLiteObserver on the test context and passes it two secure system
 * settings keys through registerSystem, with a listener for each that logs the reported value at
 * error level.
 */
package com.tools.sqlite;

import android.test.AndroidTestCase;

import unnamed.Logger;

public class SQLiteObserverTestCase extends AndroidTestCase {

	static final String TAG = SQLiteObserverTestCase.class.getSimpleName();

	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
	}

	@Override
	protected void runTest() throws Throwable
	{
		super.runTest();
	}

	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
	}

	//	订阅系统设置变化：蓝牙开关、定位提供者
	public void testRun()
	{
		SQLiteObserver obs = new SQLiteObserver(getContext());
		// Both listeners have the same body. The test makes no assertions, so it passes unless
		// construction or registration throws.
		obs.registerSystem(android.provider.Settings.Secure.BLUETOOTH_ON , new SQLiteObserver.IObserverListener() {
			@Override
			public void onChange(Object o)
			{
				Logger.error(TAG , "onChange():value:" + o);
			}
		});
		obs.registerSystem(android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED , new SQLiteObserver.IObserverListener() {
			@Override
			public void onChange(Object o)
			{
				Logger.error(TAG , "onChange():value:" + o);
			}
		});
	}

}
