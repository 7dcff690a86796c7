package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

// SKELETON: to be replaced
class RequestsDialogCompleteListener implements WebDialog.OnCompleteListener {
	RequestsDialogCompleteListener(RequestsDialogRunnable runnable, PeppermintCallback callback) {}
	public void onComplete(Bundle values, FacebookException error) {}
}
