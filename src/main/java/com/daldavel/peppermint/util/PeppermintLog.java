/*
 * Writes info-level messages to the Android log under one shared tag.
 */
package com.daldavel.peppermint.util;

import android.util.Log;

public class PeppermintLog {
	public static final String TAG = "Peppermint";

	public static void i(String message) {
		Log.i(TAG, message);
	}
}
