/*
 * Completion listener for the app invitation dialog: it passes the SDK's values and error through
 * result() under the send_app_invitation type and gives that JSON to the hub callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

/**
 * Answers the callback with the outcome of the app invitation dialog (social/send_app_invitation).
 */
class RequestsDialogCompleteListenerAlt implements WebDialog.OnCompleteListener {
	private final PeppermintCallback callback;

	RequestsDialogCompleteListenerAlt(RequestsDialogRunnableAlt runnable, PeppermintCallback callback) {
		// Only the callback is kept from the constructor arguments.
		this.callback = callback;
	}

	public void onComplete(Bundle values, FacebookException error) {
		// A cancel or an SDK error reaches the callback here too, as an error object.
		callback.run(PeppermintSocialPluginFacebook.result(PeppermintConstant.SOCIAL_REQUEST_SEND_APP_INVITATION, values, error));
	}
}
