/*
 * When run, builds and shows a full-screen Facebook requests web dialog for the stored activity
 * and parameters, with a RequestsDialogCompleteListenerAlt that receives this runnable and the
 * callback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class RequestsDialogRunnableAlt implements Runnable
{

    RequestsDialogRunnableAlt(PeppermintSocialPluginFacebook facebook, Activity activity, Bundle params, PeppermintCallback callback)
    {
        this.facebook = facebook;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    public void run()
    {
        // Session.getActiveSession() is called at run time, so whichever session is active then is
        // used.
        WebDialog webDialog = new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), params).setOnCompleteListener(new RequestsDialogCompleteListenerAlt(this, callback)).build();
        // The fullscreen flag is set before show() so the dialog's window opens full screen.
        webDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webDialog.show();
    }

    /**
     * Left package-private so other classes in this package can reach it.
     */
    final PeppermintSocialPluginFacebook facebook;
    private final Activity activity;
    private final Bundle params;
    private final PeppermintCallback callback;
}
