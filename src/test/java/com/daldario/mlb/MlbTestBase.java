/*
 * Base for the app's Robolectric tests. Before each test it clears static state that would leak
 * between tests (recorded native calls, the sign-in switch, the Facebook session, the Push
 * instance) and builds MLB through setup, so every test starts with a fresh, resumed activity.
 * NativeShadow replaces the activity's native methods with recorders that append one readable line
 * per call, and the tests compare these lines with expected lists.
 */
package com.daldario.mlb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.daldavel.module.push.Push;
import com.facebook.Session;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Starts MLB as the program does, with the natives of C2sCocos2dxActivity recorded by NativeShadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MlbTestBase.NativeShadow.class)
public abstract class MlbTestBase {
	protected ActivityController<MLB> controller;
	protected MLB mlb;

	@Before
	public void startMlb() throws Exception {
		// calls is static, so it is cleared here to keep one test's calls out of the next.
		NativeShadow.calls.clear();
		// Sign-in stays refused unless a test turns it on, as the achievements test does.
		GoogleApiClient.setSignInAllowed(false);
		// No Facebook session carries over from an earlier test.
		Session.setActiveSession(null);
		// Reflection clears the private static Push instance left by an earlier test.
		java.lang.reflect.Field push = Push.class.getDeclaredField("instance");
		push.setAccessible(true);
		push.set(null, null);
		// setup() drives the activity through create, start and resume, as a real launch would.
		controller = Robolectric.buildActivity(MLB.class).setup();
		mlb = controller.get();
	}

	/** Runs what the main looper has queued, as the GL thread stand-in posts there. */
	protected static void idle() {
		ShadowLooper.idleMainLooper();
	}

	@Implements(C2sCocos2dxActivity.class)
	public static class NativeShadow extends ShadowActivity {
		/**
		 * One string per call, holding the method name and then its arguments, separated by
		 * spaces.
		 */
		public static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void proceedGame() {
			calls.add("proceedGame");
		}

		@Implementation
		protected static void nativeUnLockAllAchievement() {
			calls.add("nativeUnLockAllAchievement");
		}

		@Implementation
		protected static void nativeMercuryCallBack(int mercuryResult) {
			calls.add("nativeMercuryCallBack " + mercuryResult);
		}

		/**
		 * Unlike the other recorders this one is an instance method, matching the method it
		 * shadows.
		 */
		@Implementation
		protected void onReceivedLocalPush(int pushID, int remainPushCallback) {
			calls.add("onReceivedLocalPush " + pushID + " " + remainPushCallback);
		}

		@Implementation
		protected static void nativeInAppSuccessCallBack(String pid, String hubuid, int marketNumber, String receipt, String signature) {
			calls.add("nativeInAppSuccessCallBack " + pid + " " + hubuid + " " + marketNumber + " " + receipt + " " + signature);
		}

		@Implementation
		protected static void nativeInAppFailedCallBack(String pid, String hubuid, String errorCode, String errorValue, String errorMsg) {
			calls.add("nativeInAppFailedCallBack " + pid + " " + hubuid + " " + errorCode + " " + errorValue + " " + errorMsg);
		}

		@Implementation
		protected static void nativeInAppProductInfo(HashMap<String, String> productInfo) {
			// A TreeMap sorts the keys, so the recorded line does not depend on HashMap order, for
			// example "{gem=$0.99}".
			calls.add("nativeInAppProductInfo " + new java.util.TreeMap<String, String>(productInfo));
		}
	}
}
