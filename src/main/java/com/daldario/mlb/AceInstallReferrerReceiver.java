/*
 * Fans one install-referrer broadcast out to four receivers from separate modules. Each receiver
 * is created fresh and given the same context and intent, in a fixed order. An uncaught exception
 * in one receiver stops the ones after it from running.
 */
package com.daldario.mlb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.daldavel.module.activeuser.downloadcheck.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mobileapptracker.Tracker;
import com.tapjoy.InstallReferrerReceiver;

public class AceInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("INSTALL", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        //au
        InstallReceiver auReceiver = new InstallReceiver();
        auReceiver.onReceive(context, intent);
        //fiverocks
        InstallReferrerReceiver fiverocksReceiver = new InstallReferrerReceiver();
        fiverocksReceiver.onReceive(context, intent);
        //google
        CampaignTrackingReceiver gaReceiver = new CampaignTrackingReceiver();
        gaReceiver.onReceive(context, intent);
        //mat
        Tracker matReceiver = new Tracker();
        matReceiver.onReceive(context, intent);
    }
}
