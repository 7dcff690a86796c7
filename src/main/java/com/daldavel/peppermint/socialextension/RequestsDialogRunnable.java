package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Shows a Facebook requests dialog from the given parameters; its completion listener receives
 * this runnable and the callback.
 */
class RequestsDialogRunnable implements Runnable
{

    RequestsDialogRunnable(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, Activity activity, Bundle bundle, PeppermintCallback peppermintcallback)
    {
        facebook = peppermintsocialpluginfacebook;
        this.activity = activity;
        params = bundle;
        callback = peppermintcallback;
    }

    public void run()
    {
        // The active session is fetched when run executes, not at construction.
        WebDialog webdialog = (new com.facebook.widget.WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params)).setOnCompleteListener(new RequestsDialogCompleteListener(this, callback)).build();
        // 1024 = WindowManager.LayoutParams.FLAG_FULLSCREEN
        webdialog.getWindow().setFlags(1024, 1024);
        webdialog.show();
    }

    final PeppermintSocialPluginFacebook facebook;
    private final Activity activity;
    private final Bundle params;
    private final PeppermintCallback callback;
}
