package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker: each call is only logged.
 */
public class Tracker {
	public void enableExceptionReporting(boolean enable) {
		Log.d(GoogleAnalytics.TAG, "enableExceptionReporting " + enable);
	}

	public void enableAutoActivityTracking(boolean enable) {
		Log.d(GoogleAnalytics.TAG, "enableAutoActivityTracking " + enable);
	}

	public void setScreenName(String screenName) {
		Log.d(GoogleAnalytics.TAG, "setScreenName " + screenName);
	}

	/**
	 * Nothing is sent; the library's tracker queues each hit for dispatch.
	 */
	public void send(Map<String, String> hit) {
		Log.d(GoogleAnalytics.TAG, "send " + hit);
	}
}
