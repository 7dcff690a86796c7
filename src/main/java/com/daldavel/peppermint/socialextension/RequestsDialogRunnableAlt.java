package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Same as RequestsDialogRunnable, except completion is handled by
 * RequestsDialogCompleteListenerAlt.
 */
class RequestsDialogRunnableAlt implements Runnable
{

    RequestsDialogRunnableAlt(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, Activity activity, Bundle bundle, PeppermintCallback peppermintcallback)
    {
        facebook = peppermintsocialpluginfacebook;
        this.activity = activity;
        params = bundle;
        callback = peppermintcallback;
    }

    public void run()
    {
        // The listener receives this runnable, through which it can reach the package-visible
        // facebook field.
        WebDialog webdialog = (new com.facebook.widget.WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params)).setOnCompleteListener(new RequestsDialogCompleteListenerAlt(this, callback)).build();
        // 1024 = WindowManager.LayoutParams.FLAG_FULLSCREEN
        webdialog.getWindow().setFlags(1024, 1024);
        // Fullscreen is set before show, so the dialog opens fullscreen.
        webdialog.show();
    }

    final PeppermintSocialPluginFacebook facebook;
    private final Activity activity;
    private final Bundle params;
    private final PeppermintCallback callback;
}
