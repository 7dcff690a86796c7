package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games services (a sign-in service, not rebuilt here): the achievement
 * calls are only logged, and the achievements screen is an intent no app here answers.
 */
public final class Games {
	public static final String API = "Games.API";
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class AchievementsApi {
		private static final String TAG = "Games.Achievements";

		public Intent getAchievementsIntent(GoogleApiClient apiClient) {
			Log.d(TAG, "getAchievementsIntent");
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		/**
		 * Nothing reaches Play games, and no connected client is required, unlike the library.
		 */
		public void unlock(GoogleApiClient apiClient, String id) {
			Log.d(TAG, "unlock " + id);
		}

		public void increment(GoogleApiClient apiClient, String id, int numSteps) {
			Log.d(TAG, "increment " + id + " " + numSteps);
		}
	}
}
