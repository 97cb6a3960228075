/*
 * Checks the Remainder plugin's alarm scheduling through the host's exec, and checks that a fired
 * alarm makes Alarm post the expected notification. Robolectric's shadow AlarmManager records
 * alarms, so the tests read them back instead of waiting for them.
 */
package com.britero.abworkoutfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.apache.cordova.api.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class RemainderTest {
	MainActivity app = MainActivityTest.launch();
	AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	/**
	 * Asserts that the call answered NO_RESULT first, then returns the earliest alarm still
	 * scheduled, or null when there is none.
	 */
	ScheduledAlarm call(String action, String args) throws Exception {
		assertEquals(PluginResult.Status.NO_RESULT, app.exec("Remainder", action, "r", args).results.get(0).status);
		return shadowOf(alarms).peekNextScheduledAlarm();
	}

	@Test
	public void setMovesTheOneReminderAndItFiresTheNotification() throws Exception {
		call("set", "[1000]");
		// The second set replaces the first rather than adding another, so only the alarm at 2000
		// remains.
		ScheduledAlarm alarm = call("set", "[2000]");
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(2000, alarm.getTriggerAtMs());
		assertEquals(0, alarm.getIntervalMs());
		// Firing the PendingIntent queues the broadcast, and idling the main looper delivers it to
		// Alarm.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// Alarm titles the notification with app_name, whose value is Workout.
		assertEquals("Workout", shadowOf(shown).getContentTitle());
		assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
		assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void setRepeatingIsDailyAndCancelRemovesIt() throws Exception {
		assertEquals(AlarmManager.INTERVAL_DAY, call("setRepeating", "[3000]").getIntervalMs());
		assertNull(call("cancel", "[]"));
		// set without its time argument answers ERROR.
		assertEquals(PluginResult.Status.ERROR, app.exec("Remainder", "set", "e", "[]").results.get(0).status);
	}
}
