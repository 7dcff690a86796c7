/*
 * Nothing is measured or sent, and a listener set through setMATResponse is never called back,
 * where the SDK reports each request's outcome to it.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MobileAppTracker SDK (a tracking service, not rebuilt here): one tracker per
 * process whose calls are only logged.
 */
public class MobileAppTracker {
	static final String TAG = "MobileAppTracker";
	private static MobileAppTracker instance;

	public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
		Log.d(TAG, "init " + advertiserId + " " + conversionKey);
		if (instance == null) instance = new MobileAppTracker();
		return instance;
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setFacebookEventLogging(boolean enable, Context context, boolean limitUsage) {
		Log.d(TAG, "setFacebookEventLogging " + enable + " " + limitUsage);
	}

	public void setGoogleAdvertisingId(String adId, boolean isLATEnabled) {
		Log.d(TAG, "setGoogleAdvertisingId " + adId + " " + isLATEnabled);
	}

	public void setAndroidId(String androidId) {
		Log.d(TAG, "setAndroidId " + androidId);
	}

	public void setMATResponse(MATResponse response) {
		Log.d(TAG, "setMATResponse " + response);
	}

	public void setReferralSources(Activity activity) {
		Log.d(TAG, "setReferralSources " + activity);
	}

	public void measureSession() {
		Log.d(TAG, "measureSession");
	}

	public void setUserId(String userId) {
		Log.d(TAG, "setUserId " + userId);
	}

	public void measureEvent(String eventName) {
		Log.d(TAG, "measureEvent " + eventName);
	}

	public void measureEvent(MATEvent event) {
		Log.d(TAG, "measureEvent " + event);
	}
}
