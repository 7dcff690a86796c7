/*
 * Builds a Facebook requests web dialog from the stored activity and parameter bundle each time it
 * is run, and shows it full screen; completion goes to a RequestsDialogCompleteListener given this
 * runnable and the callback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class RequestsDialogRunnable implements Runnable
{

    RequestsDialogRunnable(PeppermintSocialPluginFacebook facebook, Activity activity, Bundle params, PeppermintCallback callback)
    {
        this.facebook = facebook;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    public void run()
    {
        // The active session is read when run() executes, not when this runnable is constructed.
        WebDialog webDialog = new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params).setOnCompleteListener(new RequestsDialogCompleteListener(this, callback)).build();
        webDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webDialog.show();
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can read it.
     */
    final PeppermintSocialPluginFacebook facebook;
    private final Activity activity;
    private final Bundle params;
    private final PeppermintCallback callback;
}
