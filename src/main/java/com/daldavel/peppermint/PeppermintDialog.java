/*
 * Shows a hub page in a WebView that fills the dialog. Web links load in place, other schemes are
 * handed to the system as VIEW intents, and load or launch failures become toast runnables posted
 * through the main-thread DialogHandler. The dialog also turns a permission request's outcome into
 * a JSON answer for the callback, keyed by the request code.
 */
package com.daldavel.peppermint;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub dialog: a hub page in a WebView; its DialogHandler posts the toasts the page calls for.
 */
public class PeppermintDialog extends Dialog {
	/**
	 * Used both to build the WebView and to start activities for links the WebView does not load.
	 */
	final Context context;
	String message;
	/**
	 * Created with the dialog so each posted toast runnable can reach it through the handler.
	 */
	final DialogHandler handler = new DialogHandler(this);
	private final String url;
	private final PeppermintCallback callback;

	PeppermintDialog(Context context, String url, PeppermintCallback callback) {
		super(context);
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(context);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				Uri uri = Uri.parse(link);
				String scheme = uri.getScheme();
				// Returning false lets the WebView load http and https links itself.
				if ("http".equals(scheme) || "https".equals(scheme)) {
					return false;
				}
				// Other links go to the app that opens them.
				if (uri.getSchemeSpecificPart().isEmpty()) {
					// A link with a scheme but nothing after the colon has nothing to open, so
					// only a toast is shown.
					handler.post(new UrlMissingToast(handler));
				} else try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					// When no app takes the intent, a market: link gets its own toast and any
					// other scheme the generic one.
					handler.post("market".equals(scheme) ? new GooglePlayMissingToast(handler) : new ApplicationMissingToast(handler));
				}
				// True for every non-web link, whether it was opened or not, so the WebView never
				// tries to load it.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load error is not retried; the user only sees a toast with the description.
				handler.post(new ErrorToast(handler, description));
			}
		});
		setContentView(web);
		web.loadUrl(url);
	}

	/**
	 * Answers the callback with the permissions granted or not.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Values are Booleans, for example permissions {"a"} with grantResults
		// {PERMISSION_GRANTED} gives {"a": true}. grantResults must be at least as long as
		// permissions, or the loop throws.
		Map<String, Object> grants = new HashMap<String, Object>();
		for (int i = 0; i < permissions.length; i++) {
			grants.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
		}
		// The answer is typed as a dialog answer, and its id is the request code, so the caller
		// can match it to its request.
		callback.run(Peppermint.json(PeppermintConstant.JSON_KEY_TYPE, PeppermintConstant.JSON_KEY_DIALOG,
				PeppermintConstant.JSON_KEY_ID, requestCode, PeppermintConstant.JSON_KEY_RESULT, grants));
	}

	static class DialogHandler extends Handler {
		final PeppermintDialog dialog;

		DialogHandler(PeppermintDialog dialog) {
			// Bound to the main looper, so posted runnables run on the UI thread whichever thread
			// posts them.
			super(Looper.getMainLooper());
			this.dialog = dialog;
		}
	}
}
