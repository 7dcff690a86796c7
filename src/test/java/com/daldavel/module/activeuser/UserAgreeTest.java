/*
 * Covers the user agreement dialog as the game opens it: refusing it, agreeing once, the reset,
 * hiding it while the activity is stopped, the terms page, and passing the install referrer to
 * every receiver.
 */
package com.daldavel.module.activeuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.daldario.mlb.AceInstallReferrerReceiver;
import com.daldario.mlb.C2sCocos2dxActivity;
import com.daldario.mlb.MlbTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The user agreement, the terms page and the install referrer. */
public class UserAgreeTest extends MlbTestBase {

	/**
	 * Clicks a button on the newest dialog, runs the main-looper work the click queued, and checks
	 * that the dialog closed.
	 */
	private static AlertDialog answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void agreementStartsTheGameUntilReset() {
		C2sCocos2dxActivity.showUserAgreeUI(false);
		// Refusing never calls proceedGame.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(NativeShadow.calls.isEmpty());
		C2sCocos2dxActivity.showUserAgreeUI(true);
		AlertDialog agreed = answer(AlertDialog.BUTTON_POSITIVE);
		C2sCocos2dxActivity.showUserAgreeUI(false);
		// Once the user has agreed, asking again opens no new dialog, yet it still calls
		// proceedGame, which makes two calls in all.
		assertSame(agreed, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("proceedGame", "proceedGame"), NativeShadow.calls);
		// The reset clears the agreement, so the next request shows a dialog again.
		C2sCocos2dxActivity.resetUserAgree();
		C2sCocos2dxActivity.showUserAgreeUI(false);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		C2sCocos2dxActivity.showUserAgreeTermsUIEx("https://terms.example/");
		// The terms page opens as a VIEW intent to the given address.
		Intent view = shadowOf(mlb).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://terms.example/", view.getDataString());
	}

	@Test
	public void dialogHidesWhileStopped() {
		C2sCocos2dxActivity.showUserAgreeUI(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Stopping hides the dialog; restarting and resuming show it again, so it can still be
		// answered.
		controller.pause().stop();
		assertFalse(dialog.isShowing());
		controller.restart().resume();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("proceedGame"), NativeShadow.calls);
	}

	@Test
	public void installReferrerReachesEveryReceiver() {
		// The log is cleared, so get(0) for each tag is the receiver's own line.
		ShadowLog.clear();
		new AceInstallReferrerReceiver().onReceive(mlb, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=x"));
		// The referrer is stored in ActiveUser.PREF under "referrer".
		assertEquals("utm_source=x", mlb.getSharedPreferences(ActiveUser.PREF, 0).getString("referrer", null));
		for (String tag : new String[] { "Tapjoy", "GoogleAnalytics", "MobileAppTracker" })
			assertEquals("onReceive referrer=utm_source=x", ShadowLog.getLogsForTag(tag).get(0).msg);
	}
}
