/*
 * Ties a GameHelper to the Cocos2d-x activity's lifecycle. The helper is created in onCreate with
 * the activity as its listener, connected in onStart, disconnected in onStop, and handed sign-in
 * resolution results. The static field lets the static calls reach the helper without holding the
 * activity.
 */
package com.daldario.mlb;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Play Games sign-in for the game's activity: one GameHelper, kept static for the static entry
 * points, connected while the activity is started.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener {
	private static GameHelper gameHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameHelper = new GameHelper(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so that a successful RC_RESOLVE result makes the helper connect again.
		gameHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Null until onCreate has run, so these static calls need the activity to be created first.
	 */
	public static GameHelper getGameHelper() {
		return gameHelper;
	}

	public static GoogleApiClient getApiClient() {
		return gameHelper.getApiClient();
	}

	public static void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}
}
