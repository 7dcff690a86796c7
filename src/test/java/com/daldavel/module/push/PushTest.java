/*
 * Schedules a local push through registerLocalPush, fires its alarm by hand and checks both the
 * notification and the call the game gets, which the NativeShadow.calls list records. A push that
 * fires while the activity is paused shows its notification at once but reaches the game only on
 * resume. An unregistered push loses its alarm, and with pushes off a kept alarm intent still
 * shows nothing.
 */
package com.daldavel.module.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;

import com.daldario.mlb.C2sCocos2dxActivity;
import com.daldario.mlb.MlbTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local pushes from registerLocalPush to the notification and the game's callback. */
public class PushTest extends MlbTestBase {

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) mlb.getSystemService(AlarmManager.class));
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) mlb.getSystemService(NotificationManager.class));
	}

	@Test
	public void duePushShowsAndReachesTheGame() throws Exception {
		C2sCocos2dxActivity.registerLocalPush(7, "Title", "Message", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		// The delay is in seconds: 60 becomes 60000 ms added to the elapsed-realtime clock.
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.triggerAtTime);
		// Pausing first puts the game out of front, so the native callback has to wait for resume.
		controller.pause();
		// send() delivers the alarm's PendingIntent as the AlarmManager would, and idle() lets the
		// queued work run before the checks.
		alarm.operation.send();
		idle();
		// The notification id is the push id given to registerLocalPush.
		Notification n = notifications().getNotification(7);
		assertEquals("Title", shadowOf(n).getContentTitle().toString());
		assertEquals("Message", shadowOf(n).getContentText().toString());
		assertTrue(NativeShadow.calls.isEmpty());
		controller.resume();
		// Only on resume does the held push reach the game, once, naming id 7.
		assertEquals(Arrays.asList("onReceivedLocalPush 7 0"), NativeShadow.calls);
	}

	@Test
	public void offOrUnregisteredShowsNothing() throws Exception {
		C2sCocos2dxActivity.registerLocalPush(7, "Title", "Message", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		C2sCocos2dxActivity.unregisterLocalPush(7);
		// Unregistering removes the pending alarm from the AlarmManager.
		assertNull(alarms().peekNextScheduledAlarm());
		C2sCocos2dxActivity.setPush(false);
		// The intent kept from before the unregister is still delivered, so nothing must show even
		// though the receiver runs.
		alarm.operation.send();
		idle();
		assertEquals(0, notifications().size());
		assertTrue(NativeShadow.calls.isEmpty());
	}
}
