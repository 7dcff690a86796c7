/*
 * The SDK's receiver stores the referrer for install attribution.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for MobileAppTracker's install referrer receiver: it only logs the referrer.
 */
public class Tracker extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(MobileAppTracker.TAG, "onReceive referrer=" + intent.getStringExtra("referrer"));
	}
}
