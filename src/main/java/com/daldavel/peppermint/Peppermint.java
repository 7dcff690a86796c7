/*
 * Sends game requests either to the Facebook plugin, for services starting with "social/", or to a
 * new thread running PostRequestTask against the hub server. Each hub reply passes through a
 * wrapper that shows any server message on an open hub dialog before the caller's callback gets
 * it. The constructor registers this object with HubBridge, so it must be built before the game's
 * first hub call.
 */
package com.daldavel.peppermint;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieSyncManager;

import com.daldavel.peppermint.socialextension.PeppermintSocialPluginFacebook;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub: sends requests to the hub server (or "social/..." ones to the Facebook plugin) and
 * shows the hub dialog.
 */
public class Peppermint {
	private final Activity activity;
	private final PeppermintSocialPluginFacebook facebook;
	private PeppermintDialog dialog;

	public Peppermint(Activity activity) {
		this.activity = activity;
		facebook = new PeppermintSocialPluginFacebook(activity);
		// PostRequestTask syncs its cookies through it.
		CookieSyncManager.createInstance(activity);
		HubBridge.peppermint = this;
	}

	public String getVersion() {
		return "1.0.0";
	}

	/**
	 * Sends one request (service, url, body) off the main thread and answers callback with the reply.
	 */
	public void request(JSONObject json, final PeppermintCallback callback) throws JSONException {
		String service = json.getString(PeppermintConstant.JSON_KEY_SERVICE);
		// The body is optional; a missing body is passed on as null.
		JSONObject body = json.optJSONObject(PeppermintConstant.JSON_KEY_BODY);
		if (service.startsWith("social/")) {
			facebook.request(service, body, callback);
			return;
		}
		String url = json.getString(PeppermintConstant.JSON_KEY_URL);
		// The cookies belong to the hub address's root.
		String root = url.replaceFirst("^(\\w+://[^/]+).*", "$1/");
		new Thread(new PostRequestTask(new PeppermintRequest(service, url), body, root, new PeppermintCallback() {
			public void run(JSONObject result) {
				// A server message shows on the dialog while it is open.
				PeppermintDialog shown = getDialog();
				if (shown != null && result.has(PeppermintConstant.JSON_KEY_SERVER_TOAST)) {
					shown.message = result.optString(PeppermintConstant.JSON_KEY_SERVER_TOAST);
					// Posted through the dialog's handler, so the message is shown on that
					// handler's thread rather than on the request thread.
					shown.handler.post(new ShowDialogToast(shown));
				}
				callback.run(result);
			}
		})).start();
	}

	/**
	 * Each call builds a new dialog and replaces the reference to any earlier one.
	 */
	void showDialog(String url, PeppermintCallback callback) {
		dialog = new PeppermintDialog(activity, url, callback);
		dialog.show();
	}

	public PeppermintDialog getDialog() {
		// A dialog that has been closed counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Needs a dialog already built by showDialog.
		dialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebook.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A JSON object of the given keys and values.
	 */
	public static JSONObject json(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Pairs alternate key and value, so json("a", 1, "b", true) gives a=1 and b=true. Keys
		// must be Strings, and an odd count reads past the end of the array.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return new JSONObject(map);
	}
}
