/*
 * Routes a hub social request to the Facebook SDK. Connect opens the active session with login UI
 * and answers once, when the login opens or closes it. The two requests dialogs need an already
 * open session and run on the UI thread through their runnables, whose listeners answer through
 * result(). Unknown types and a missing session are answered at once with objects built by
 * error(). The host activity must forward onActivityResult so the session receives the login
 * result.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldavel.peppermint.Peppermint;
import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.PeppermintConstant;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The hub's Facebook plugin: the "social/..." requests (connect and the requests dialogs).
 */
public class PeppermintSocialPluginFacebook {
	private final Activity activity;

	public PeppermintSocialPluginFacebook(Activity activity) {
		this.activity = activity;
	}

	public void request(final String type, JSONObject body, final PeppermintCallback callback) {
		// Read before the branches but used only by the dialog branches; connect works with the
		// session its status callback receives.
		Session session = Session.getActiveSession();
		// Chooses between the invite runnable and the app invitation runnable at the end.
		boolean invite = type.equals(PeppermintConstant.SOCIAL_REQUEST_INVITE_DIALOG);
		if (type.equals(PeppermintConstant.SOCIAL_REQUEST_CONNECT)) {
			// The session is opened on the UI thread, wherever request was called from.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Session.openActiveSession(activity, true, new Session.StatusCallback() {
						public void call(Session session, SessionState state, Exception exception) {
							// Answers once, when the login ends.
							if (state.isOpened() || state.isClosed()) {
								// Removing the callback before answering keeps later state changes
								// from answering the same request again.
								session.removeCallback(this);
								// Authorization is true only when the session opened; any closed
								// state, such as a failed login, gives false.
								callback.run(Peppermint.json(PeppermintConstant.JSON_KEY_TYPE, type,
										PeppermintConstant.JSON_KEY_AUTHORIZATION, state.isOpened()));
							}
						}
					});
				}
			});
		} else if (!invite && !type.equals(PeppermintConstant.SOCIAL_REQUEST_SEND_APP_INVITATION)) {
			// An unknown type is answered under SOCIAL_REQUEST_UNKNOWN rather than the type asked
			// for, with code 3000.
			callback.run(error(PeppermintConstant.SOCIAL_REQUEST_UNKNOWN, 3000, "Unknown request"));
		} else if (session == null || !session.isOpened()) {
			// Checked only after the type is known, so an unknown type always gets 3000 and never
			// 3001.
			callback.run(error(type, 3001, "No session"));
		} else {
			// The body's values are the dialog's parameters.
			Bundle params = new Bundle();
			// body must not be null. optString turns every value into text, so a number 5 becomes
			// "5" and a nested object its JSON text.
			for (Iterator<String> keys = body.keys(); keys.hasNext();) {
				String key = keys.next();
				params.putString(key, body.optString(key));
			}
			activity.runOnUiThread(invite ? new RequestsDialogRunnable(this, activity, params, callback)
					: new RequestsDialogRunnableAlt(this, activity, params, callback));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	/**
	 * Builds the three-field error shape (type, code, message) that every failure answer in this
	 * plugin uses.
	 */
	static JSONObject error(String type, int code, String message) {
		return Peppermint.json(PeppermintConstant.JSON_KEY_TYPE, type, PeppermintConstant.JSON_KEY_ERROR_CODE, code,
				PeppermintConstant.JSON_KEY_ERROR_MSG, message);
	}

	/**
	 * A requests dialog's outcome: the request id and its receivers, or the error. No request id
	 * means the user canceled.
	 */
	static JSONObject result(String type, Bundle values, FacebookException error) {
		// A completion with no error and no "request" id is treated as a cancel, so it also
		// answers with 3002.
		if (error == null && values.getString("request") == null) {
			error = new FacebookOperationCanceledException();
		}
		if (error instanceof FacebookOperationCanceledException) {
			return error(type, 3002, "Canceled");
		}
		if (error != null) {
			// Any other SDK failure gives 3003 with the exception's message.
			return error(type, 3003, error.getMessage());
		}
		List<String> receivers = new ArrayList<String>();
		// Reads to[0], to[1] and so on, stopping at the first missing index; keys to[0], to[1],
		// to[3] yield two receivers.
		for (int i = 0; values.containsKey("to[" + i + "]"); i++) {
			receivers.add(values.getString("to[" + i + "]"));
		}
		return Peppermint.json(PeppermintConstant.JSON_KEY_TYPE, type, PeppermintConstant.JSON_KEY_ID,
				values.getString("request"), PeppermintConstant.JSON_KEY_RECEIVERS, receivers);
	}
}
