/*
 * Handles the alarm broadcast scheduled by Push.registerLocalpush. It checks Push's on/off
 * setting, posts a notification built from the alarm's extras, and records the id with Push so
 * that a resumed activity's callback hears of it.
 */
package com.daldavel.module.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Reached by a due local push alarm: with push on, shows the notification (it opens the app)
 * and records the push as received.
 */
public class LocalPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Push push = Push.getInstance(context);
		if (!push.isOn()) {
			return;
		}
		// The push id is both the notification id and the PendingIntent request code, so a new
		// push with the same id replaces the old notification.
		int pushId = intent.getIntExtra(Push.ID, 0);
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(pushId, new NotificationCompat.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra(Push.TITLE))
				.setContentText(intent.getStringExtra(Push.MESSAGE))
				.setTicker(intent.getStringExtra(Push.TICKER))
				.setContentIntent(PendingIntent.getActivity(context, pushId, open, 0))
				.setAutoCancel(true)
				.build());
		// Recorded after the notification is shown, so the callback is told only of pushes that
		// were displayed.
		push.received(pushId);
	}
}
