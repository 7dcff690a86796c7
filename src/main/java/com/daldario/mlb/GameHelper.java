/*
 * Wraps one GoogleApiClient built with the Games API and reports its connection outcome to a
 * listener. The owner calls onStart and onStop as its activity starts and stops. Connect results
 * arrive through the callbacks this class registers on itself, and onConnected or
 * onConnectionFailed turns them into onSignInSucceeded or onSignInFailed.
 */
package com.daldario.mlb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs in to Play Games through a GoogleApiClient and tells the listener how it went.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "GameHelper";
	/** Request code of a sign-in resolution; a result OK for it tries to connect again. */
	public static final int RC_RESOLVE = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GameHelperListener listener;
	private final GoogleApiClient apiClient;

	public GameHelper(Activity activity, GameHelperListener listener) {
		this.listener = listener;
		apiClient = new GoogleApiClient.Builder(activity, this, this).addApi(Games.API).build();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public void onStart() {
		apiClient.connect();
	}

	public void onStop() {
		apiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// Skipped when already connected, so a repeated tap starts no second connect.
		if (!apiClient.isConnected()) apiClient.connect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_RESOLVE && resultCode == Activity.RESULT_OK) apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d(TAG, "signed in");
		listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once whatever the cause; success later arrives again through onConnected.
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// The error code is logged, and then the listener hears of the failure.
		Log.d(TAG, "sign-in failed: " + result.getErrorCode());
		listener.onSignInFailed();
	}
}
