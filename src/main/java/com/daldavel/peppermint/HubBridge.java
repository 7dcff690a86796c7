/*
 * Static bridge between native game code and the hub. hubInitializeJNI keeps the activity and the
 * Peppermint constructor fills peppermint; only after both can hubRequest and showHubDialog run.
 * Every result goes back through toGame, which reposts it to the GL thread before calling
 * nativeHubCallBack.
 */
package com.daldavel.peppermint;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's way into the hub: requests and the hub dialog from native code, results back to it
 * on the GL thread.
 */
public class HubBridge {
	static Peppermint peppermint;
	private static Activity activity;

	// Hands a result to the game as JSON text.
	private static final PeppermintCallback toGame = new PeppermintCallback() {
		// The cast requires the activity given to hubInitializeJNI to be a Cocos2dxActivity.
		public void run(final JSONObject result) {
			((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
				public void run() {
					nativeHubCallBack(result.toString());
				}
			});
		}
	};

	public static void hubInitializeJNI(Activity activity) {
		HubBridge.activity = activity;
	}

	public static Peppermint getPeppermint() {
		return peppermint;
	}

	/**
	 * A hub request from the game: JSON text with service, url and body.
	 */
	public static void hubRequest(String request) throws JSONException {
		// Malformed request text throws JSONException back to the caller before anything is sent.
		peppermint.request(new JSONObject(request), toGame);
	}

	/**
	 * Opens the hub dialog on the page at url.
	 */
	public static void showHubDialog(final String url) {
		// The dialog is built on the UI thread, whatever thread the game calls from.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				peppermint.showDialog(url, toGame);
			}
		});
	}

	public static native void nativeHubCallBack(String result);
}
