/*
 * Clicks TestDurableServiceUI's buttons and checks the alarm each click leaves scheduled and the
 * service intents it starts or stops. It then builds SimpleService directly. Creating the service
 * is expected to reopen the shared database, schedule a repeating alarm and start the service with
 * Command 1. A raw binder transaction checks the reply, and destroying the service cancels the
 * alarm and closes the database. getNextStartedService and getNextStoppedService remove what they
 * return, so each check reads the intent from the click just before it.
 */
package com.tools.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;
import com.tools.sqlite.SQLiteSingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import unnamed.RemoteService;

/** The durable service screen's buttons, and the service scheduling itself and answering a bind. */
@RunWith(RobolectricTestRunner.class)
public class DurableServiceTest {

	@Test
	public void buttonsDriveServiceWhichSchedulesItselfAndBinds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication started = shadowOf(app);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		TestDurableServiceUI ui = AppHost.launch(TestDurableServiceUI.class, new Intent(app, TestDurableServiceUI.class));

		ui.findViewById(R.id.button_add).performClick();
		// peekNextScheduledAlarm does not remove the alarm; the add button is expected to set a
		// 10000 interval whose PendingIntent targets SimpleService.
		assertEquals(10000L, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertEquals(SimpleService.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
		ui.findViewById(R.id.button_isExists).performClick();
		assertEquals(1, started.getNextStartedService().getIntExtra("Command", -1));
		ui.findViewById(R.id.button_start).performClick();
		assertEquals(SimpleService.class.getName(), started.getNextStoppedService().getComponent().getClassName());
		ui.findViewById(R.id.button_cancel).performClick();
		// Cancel removes the alarm; stop, after a fresh add, both removes the alarm and stops the
		// service.
		assertNull(alarms.peekNextScheduledAlarm());
		ui.findViewById(R.id.button_add).performClick();
		ui.findViewById(R.id.button_stop).performClick();
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(SimpleService.class.getName(), started.getNextStoppedService().getComponent().getClassName());

		// Closing the database first lets the next assertion show that creating the service opens
		// it again.
		SQLiteSingle.getInstance().close();
		Intent intent = TestDurableServiceUI.getServiceIntent(ui);
		ServiceController<SimpleService> service = Robolectric.buildService(SimpleService.class, intent).create();
		assertTrue(SQLiteSingle.getInstance().isOpen());
		// The service schedules an interval of 60000 of its own, unlike the 10000 set by the add
		// button.
		assertEquals(60000L, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertEquals(1, started.getNextStartedService().getIntExtra("Command", -1));

		IBinder binder = service.get().onBind(intent);
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The Parcel is laid out as a generated AIDL stub reads it: the interface token, then two
		// int arguments for transaction code 2. For 3 and 7 the result must be 7.
		data.writeInterfaceToken("com.tools.service.IMyService");
		data.writeInt(3);
		data.writeInt(7);
		assertTrue(binder.transact(2, data, reply, 0));
		// The reply must be rewound before reading. readException consumes the exception header
		// that comes before the result.
		reply.setDataPosition(0);
		reply.readException();
		assertEquals(7, reply.readInt());
		// queryLocalInterface returns the in-process object registered for that descriptor, so it
		// can be cast and its token read.
		assertEquals("AndroidServiceImpl...", ((RemoteService) binder.queryLocalInterface("com.tools.service.IMyService")).getToken());

		service.destroy();
		assertNull(alarms.peekNextScheduledAlarm());
		assertFalse(SQLiteSingle.getInstance().isOpen());
	}
}
