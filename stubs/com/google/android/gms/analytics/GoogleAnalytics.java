package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play services' analytics (a tracking service, not rebuilt here): one
 * instance per process whose calls are only logged.
 */
public class GoogleAnalytics {
	static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * Nothing is dispatched; the library sends queued hits on this period.
	 */
	public void setLocalDispatchPeriod(int seconds) {
		Log.d(TAG, "setLocalDispatchPeriod " + seconds);
	}

	public Tracker newTracker(String trackingId) {
		Log.d(TAG, "newTracker " + trackingId);
		return new Tracker();
	}
}
