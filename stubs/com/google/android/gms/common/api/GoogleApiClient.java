package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' API client (a sign-in service, not rebuilt here). No account
 * signs in here: connect() fails with SIGN_IN_REQUIRED unless a test's own call to
 * setSignInAllowed(true) lets it connect.
 */
public class GoogleApiClient {
	private static final String TAG = "GoogleApiClient";
	private static boolean signInAllowed = false;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		/**
		 * The API is ignored, and build() accepts a builder with none, which the library's builder
		 * rejects.
		 */
		public Builder addApi(Object api) {
			Log.d(TAG, "addApi " + api);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener);
		}
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected = false;

	private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public static void setSignInAllowed(boolean allowed) {
		signInAllowed = allowed;
	}

	/**
	 * Calls back before returning, where the library's client connects asynchronously and calls
	 * back later on the main thread.
	 */
	public void connect() {
		Log.d(TAG, "connect signInAllowed=" + signInAllowed);
		connected = signInAllowed;
		if (connected) {
			callbacks.onConnected(null);
		} else {
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
		}
	}

	public void disconnect() {
		Log.d(TAG, "disconnect");
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
