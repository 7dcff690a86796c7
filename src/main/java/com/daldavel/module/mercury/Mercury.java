/*
 * Builds the popup address from the app's manifest meta-data and shows it in a full-screen
 * translucent dialog holding a JavaScript-enabled WebView. It then waits for a mercury-scheme
 * link, which closes the dialog and passes its code to the callback. The callback must be set
 * before a popup opens. setIsUsingStaging chooses the staging or the live address, and setUid
 * keeps a uid for calls that pass none.
 */
package com.daldavel.module.mercury;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Mercury server's notice and event popups in a WebView dialog. The page ends with a
 * result link, mercury://result?code=N, whose code goes to the callback.
 */
public class Mercury {
	public interface MercuryCB {
		void mercuryCallBack(int mercuryResult);
	}

	private static String uid;
	private final Activity activity;
	private MercuryCB callBack;
	private boolean logged;
	private boolean staging;

	public Mercury(Activity activity) {
		this.activity = activity;
	}

	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	public void setCallBack(MercuryCB callBack) {
		this.callBack = callBack;
	}

	public String getVersion() {
		return Constants.Version;
	}

	public void setIsUsingStaging(boolean staging) {
		this.staging = staging;
	}

	public static void setUid(String uid) {
		Mercury.uid = uid;
	}

	/** Opens the popup of showType for uid (the kept uid when null); extra is not sent. */
	public void mercuryShowEx(String uid, int showType, String extra) {
		Bundle meta;
		try {
			// Reads the application's meta-data bundle; if the package lookup fails, nothing is
			// shown.
			meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(Constants.TAG, "no meta-data", e);
			return;
		}
		// The base address gets package, uid and type appended as query parameters, for example
		// type=2 for showType 2.
		String url = Uri.parse(meta.getString(staging ? "MercuryStagingUrl" : "MercuryLiveUrl")).buildUpon()
				.appendQueryParameter("package", activity.getPackageName())
				.appendQueryParameter("uid", uid != null ? uid : Mercury.uid)
				.appendQueryParameter("type", String.valueOf(showType))
				.toString();
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		WebView web = new WebView(activity);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				Uri result = Uri.parse(link);
				if (!"mercury".equals(result.getScheme())) {
					// Links with any other scheme load in the WebView as usual.
					return false;
				}
				dialog.dismiss();
				callBack.mercuryCallBack(Integer.parseInt(result.getQueryParameter("code")));
				return true;
			}
		});
		dialog.setContentView(web);
		dialog.show();
		web.loadUrl(url);
	}
}
