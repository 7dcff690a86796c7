/*
 * Tapjoy's receiver hands the referrer to its SDK.
 */
package com.tapjoy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Tapjoy's install referrer receiver: it only logs the referrer it is handed.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Tapjoy", "onReceive referrer=" + intent.getStringExtra("referrer"));
	}
}
