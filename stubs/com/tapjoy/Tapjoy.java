package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): each call is only logged.
 */
public class Tapjoy {
	private static final String TAG = "Tapjoy";

	public static void loadSharedLibrary() {
		Log.d(TAG, "loadSharedLibrary");
	}

	public static void connect(Context context, String sdkKey) {
		Log.d(TAG, "connect " + sdkKey);
	}

	public static void setDebugEnabled(boolean enabled) {
		Log.d(TAG, "setDebugEnabled " + enabled);
	}

	/**
	 * A fixed string, not an SDK version number.
	 */
	public static String getVersion() {
		return "stand-in";
	}

	public static void onActivityStart(Activity activity) {
		Log.d(TAG, "onActivityStart " + activity);
	}

	public static void onActivityStop(Activity activity) {
		Log.d(TAG, "onActivityStop " + activity);
	}
}
