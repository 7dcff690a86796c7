/*
 * Google Analytics' receiver records the referrer for campaign attribution.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Analytics' install campaign receiver: it only logs the referrer.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(GoogleAnalytics.TAG, "onReceive referrer=" + intent.getStringExtra("referrer"));
	}
}
