/*
 * Completion listener for the invite requests dialog: it hands the SDK's values and error to
 * result() under the invite type and passes the resulting JSON to the hub callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

/**
 * Answers the callback with the outcome of the invite dialog (social/invite_dialog).
 */
class RequestsDialogCompleteListener implements WebDialog.OnCompleteListener {
	private final PeppermintCallback callback;

	RequestsDialogCompleteListener(RequestsDialogRunnable runnable, PeppermintCallback callback) {
		// Only the callback is kept from the constructor arguments.
		this.callback = callback;
	}

	public void onComplete(Bundle values, FacebookException error) {
		// A cancel or an SDK error reaches the callback here too, as an error object from
		// result().
		callback.run(PeppermintSocialPluginFacebook.result(PeppermintConstant.SOCIAL_REQUEST_INVITE_DIALOG, values, error));
	}
}
