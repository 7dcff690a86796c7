/*
 * Stores the referrer extra of an install broadcast under "referrer" in the ActiveUser preferences
 * file, writing synchronously with commit. A later broadcast overwrites the earlier value.
 */
package com.daldavel.module.activeuser.downloadcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldavel.module.activeuser.ActiveUser;

/**
 * Keeps the install referrer of the Play store's broadcast in the ActiveUser preferences.
 */
public class InstallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.getSharedPreferences(ActiveUser.PREF, Context.MODE_PRIVATE).edit()
				.putString("referrer", intent.getStringExtra("referrer")).commit();
	}
}
