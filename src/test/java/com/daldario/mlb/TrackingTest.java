/*
 * Covers Play Games achievements, which do nothing until sign-in is allowed, and the purchase and
 * tutorial events sent to the MAT tracker and the Facebook app events logger. Each outcome is
 * judged by the log lines the shadows write under their tags.
 */
package com.daldario.mlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldavel.module.inapp.InAppCallback.ItemList;
import com.facebook.LoggingBehavior;
import com.facebook.Settings;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** Achievements through the Play Games sign-in, and the MAT and Facebook logger events. */
public class TrackingTest extends MlbTestBase {

	private static boolean logged(String tag, String message) {
		// An exact message match, unlike facebookEvent, which looks for a fragment.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	private static boolean facebookEvent(String part) {
		// A contains match, because the app event is logged as JSON inside a longer message.
		return ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream().anyMatch(item -> item.msg.contains(part));
	}

	@Test
	public void achievementsWaitForSignIn() {
		MLB.showAchievements();
		MLB.unLockAchievements("a1");
		// With sign-in refused, no screen is started, nothing is unlocked and no native call is
		// made.
		assertNull(shadowOf(mlb).getNextStartedActivityForResult());
		assertFalse(logged("Games.Achievements", "unlock a1"));
		assertTrue(NativeShadow.calls.isEmpty());

		GoogleApiClient.setSignInAllowed(true);
		MLB.showAchievements();
		// The first showAchievements after sign-in makes only the native unlock-all call; the
		// second one opens the achievements screen.
		assertEquals(Arrays.asList("nativeUnLockAllAchievement"), NativeShadow.calls);
		MLB.showAchievements();
		IntentForResult started = shadowOf(mlb).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		MLB.unLockAchievementList(new ArrayList<String>(Arrays.asList("a1", "a2")));
		MLB.incrementAchievementList(new ArrayList<String>(Arrays.asList("s1")));
		assertTrue(logged("Games.Achievements", "unlock a1") && logged("Games.Achievements", "unlock a2"));
		// Each id in the increment list is incremented by 1.
		assertTrue(logged("Games.Achievements", "increment s1 1"));
	}

	@Test
	public void purchaseAndTutorialEventsReachTheTracker() {
		// Loading the item list first gives the purchase event its currency, USD.
		mlb.GET_ITEM_LIST(null, 0, null, null, new ItemList[] { new ItemList("gem", "$0.99", "USD") });
		Settings.setIsLoggingEnabled(true);
		// Facebook logging and the app events behavior must be on, or no app event reaches the
		// log.
		Settings.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		MLB.eventMATPurchase("gem", "0.99", "t1");
		assertTrue(logged("MobileAppTracker",
				"measureEvent purchase revenue=0.99 currency=USD ref=t1 items=[gem x1 at 0.99 revenue=0.99]"));
		assertTrue(facebookEvent("\"_eventName\":\"fb_mobile_purchase\"") && facebookEvent("\"_valueToSum\":0.99,\"fb_currency\":\"USD\""));
		MLB.eventMATTutorialComplete();
		assertTrue(logged("MobileAppTracker", "measureEvent tutorial_complete") && facebookEvent("Tutorials Completed"));
		// The price is parsed as a number, so "free" throws NumberFormatException back to the
		// caller.
		assertThrows(NumberFormatException.class, () -> MLB.eventMATPurchase("gem", "free", "t2"));
	}

	@Test
	public void eventsWithMatOffMeasureNothing() throws Exception {
		// EnableMAT is set to false in the manifest metadata, and a new MLB is built so startup
		// reads that value.
		shadowOf(mlb.getPackageManager()).getInternalMutablePackageInfo(mlb.getPackageName()).applicationInfo.metaData.putBoolean("EnableMAT", false);
		Robolectric.buildActivity(MLB.class).setup();
		MLB.eventMATPurchase("gem", "0.99", "t1");
		MLB.eventMATTutorialComplete();
		// With MAT off the event is not measured, so its log line never appears.
		assertFalse(logged("MobileAppTracker", "measureEvent tutorial_complete"));
	}
}
