/*
 * Keeps one Push for the app context, schedules local push alarms through AlarmManager and passes
 * received push ids to the callback. LocalPushReceiver calls isOn and received; received appends
 * the id to a comma-separated list in the preferences and tries deliver. deliver hands the list
 * over only while the activity is resumed, a callback is registered and no delivery is running.
 * For that reason registerCallbackHandler and onActivityResumed each try it again.
 */
package com.daldavel.module.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Local push: alarms that reach LocalPushReceiver, the on/off setting, and the hand-over of
 * received pushes to the callback while the activity is resumed. The setting and the received
 * pushes stay in the preferences, so a push received while the app was away waits there.
 */
public class Push {
	static final String ID = "id", TITLE = "title", MESSAGE = "message", TICKER = "ticker";
	private static final String STATE = "state", RECEIVED = "received";
	/**
	 * Push counts as on when the setting was never stored, because isOn defaults to this value.
	 */
	private static final int ON = 3;

	private static Push instance;
	private final Context context;
	private final SharedPreferences pref;
	private PushCallback callback;
	private boolean resumed;
	private boolean logged;
	private boolean gcmRunning;
	private boolean localRunning;

	private Push(Context context) {
		this.context = context.getApplicationContext();
		pref = this.context.getSharedPreferences("push", Context.MODE_PRIVATE);
	}

	public static Push getInstance(Context context) {
		// Not synchronized; the first context given is used, and only its application context is
		// kept.
		if (instance == null) {
			instance = new Push(context);
		}
		return instance;
	}

	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	public void setOperationGCMPushOnRunning(boolean running) {
		gcmRunning = running;
	}

	public void setOperationLocalPushOnRunning(boolean running) {
		localRunning = running;
	}

	public void start() {
		// Nothing to load: the setting and the received pushes are read from the preferences when used
	}

	public void registerCallbackHandler(PushCallback callback) {
		this.callback = callback;
		deliver();
	}

	public void unRegisterCallbackHandler() {
		callback = null;
	}

	public void onActivityResumed() {
		resumed = true;
		deliver();
	}

	public void onActivityPaused() {
		resumed = false;
	}

	public void destroy() {
		callback = null;
	}

	/** 3 turns push on, 2 off. */
	public void setPush(int state) {
		pref.edit().putInt(STATE, state).commit();
	}

	boolean isOn() {
		return pref.getInt(STATE, ON) == ON;
	}

	/** Shows the push afterSeconds from now; style, the two nulls and extra have no use here. */
	public void registerLocalpush(int pushId, String title, String message, String ticker, String style,
			String a, String b, String extra, int afterSeconds) {
		Intent intent = new Intent(context, LocalPushReceiver.class).putExtra(ID, pushId)
				.putExtra(TITLE, title).putExtra(MESSAGE, message).putExtra(TICKER, ticker);
		// The multiplication is done in long so that large delays cannot overflow int. For
		// example, 3600 seconds sets the alarm 3,600,000 ms past the current time since boot, and
		// it wakes the device if it sleeps.
		alarmManager().set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + afterSeconds * 1000L, alarm(pushId, intent));
	}

	public void unRegisterLocalpush(int pushId) {
		// A bare intent is enough to cancel, because PendingIntent matching ignores extras; the
		// request code pushId picks the alarm.
		alarmManager().cancel(alarm(pushId, new Intent(context, LocalPushReceiver.class)));
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	// One PendingIntent per push id: the extras do not tell them apart
	private PendingIntent alarm(int pushId, Intent intent) {
		// FLAG_UPDATE_CURRENT puts the newest extras into an existing PendingIntent with the same
		// id, and set with an equal PendingIntent replaces the earlier alarm.
		return PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/** Records a shown push; the callback gets it now if the activity is resumed. */
	void received(int pushId) {
		// Ids build up as text, for example "3," and then "3,7,".
		pref.edit().putString(RECEIVED, pref.getString(RECEIVED, "") + pushId + ",").commit();
		deliver();
	}

	private void deliver() {
		String received = pref.getString(RECEIVED, "");
		// localRunning also serves as a guard, so a deliver reached from inside a callback does
		// nothing.
		if (!resumed || callback == null || localRunning || received.isEmpty()) {
			return;
		}
		localRunning = true;
		// Removed before the callbacks run, so ids received during them start a fresh list.
		pref.edit().remove(RECEIVED).commit();
		// split drops the trailing empty piece, so "3,7," delivers 3 with 1 remaining and then 7
		// with 0.
		String[] ids = received.split(",");
		for (int i = 0; i < ids.length; i++) {
			callback.onReceivedLocalPush(Integer.parseInt(ids[i]), ids.length - 1 - i);
		}
		localRunning = false;
	}
}
