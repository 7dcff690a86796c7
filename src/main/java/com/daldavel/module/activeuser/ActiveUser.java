/*
 * Runs the one-time terms agreement. start either reports agreement at once from the preferences
 * or shows a non-cancelable dialog whose buttons come back to onClick. Only a positive answer is
 * stored, so a refusal is asked again at the next start. The activity's start and stop calls
 * re-show or dismiss the dialog while its answer is owed. The notifier must be set before start.
 */
package com.daldavel.module.activeuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.daldavel.mlbmanager.normal.freefull.google.global.android.common.R;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.manager.ModuleManager;

/**
 * Asks the user once to agree to the terms, remembers the answer and tells the notifier.
 */
public class ActiveUser implements DialogInterface.OnClickListener {
	/**
	 * Also opened by InstallReceiver, which keeps the referrer in the same preferences file.
	 */
	public static final String PREF = "activeuser";
	private static final String AGREED = "agreed";

	private final Activity activity;
	private final SharedPreferences pref;
	private UserAgreeNotifier notifier;
	private ModuleManager.SERVER_STATE serverState;
	private boolean logged;
	// The agreement dialog while its answer is owed, else null
	private AlertDialog dialog;

	public ActiveUser(Activity activity) {
		this.activity = activity;
		pref = activity.getSharedPreferences(PREF, Context.MODE_PRIVATE);
	}

	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	public String getVersion() {
		return ModuleManager.getInstance().Version;
	}

	public void setUserAgreeNotifier(UserAgreeNotifier notifier) {
		this.notifier = notifier;
	}

	/** Reports 0 at once if the user agreed before, else asks. */
	public void start(ModuleManager.SERVER_STATE state) {
		serverState = state;
		if (pref.getBoolean(AGREED, false)) {
			// On this path the notifier is called synchronously inside start.
			notifier.onUserAgreeResult(0);
			return;
		}
		dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.user_agree_title)
				.setMessage(R.string.user_agree_message)
				.setCancelable(false)
				.setPositiveButton(R.string.user_agree_ok, this)
				.setNegativeButton(R.string.user_agree_cancel, this)
				.show();
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// Cleared first so that later start and stop calls no longer touch the dialog once it is
		// answered.
		dialog = null;
		boolean agreed = which == DialogInterface.BUTTON_POSITIVE;
		if (agreed) {
			// commit writes synchronously, so the answer is on disk before the notifier hears it.
			pref.edit().putBoolean(AGREED, true).commit();
		}
		// The negative button reports 1 and stores nothing, so agreement is asked again.
		notifier.onUserAgreeResult(agreed ? 0 : 1);
	}

	public void resetUserAgree() {
		// Removing the key makes the next start show the dialog again.
		pref.edit().remove(AGREED).commit();
	}

	public void showUserAgreeTerms(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void onActivityStarted() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void onActivityStopped() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void destroy() {
		// Dismisses a pending dialog before dropping it.
		onActivityStopped();
		dialog = null;
	}
}
