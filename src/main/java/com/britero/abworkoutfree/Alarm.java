/*
 * Turns the broadcast into a notification titled with the app name. Tapping it opens MainActivity,
 * and the tap also clears it.
 */
package com.britero.abworkoutfree;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the reminder that Remainder schedules and shows a notification that opens the app. */
public class Alarm extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);
		// Creating a channel id that already exists adds no second channel, so doing it on every
		// broadcast is harmless and makes sure the channel exists before posting.
		nm.createNotificationChannel(new NotificationChannel("reminder", title, NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(context, MainActivity.class);
		Notification notification = new Notification.Builder(context, "reminder")
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build();
		// The fixed id 0 makes a newer reminder replace one that is still shown.
		nm.notify(0, notification);
	}
}
