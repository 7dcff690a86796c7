package com.daldavel.module.mercury;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daldario.mlb.C2sCocos2dxActivity;
import com.daldario.mlb.MlbTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Mercury notice and event popups and the codes the page hands back. */
public class MercuryTest extends MlbTestBase {

	/** The popup's page address, after the page opened the result link with code. */
	private static String popup(int code) {
		// Reads the newest dialog's WebView and its loaded address, then makes the page open a
		// result link with the given code.
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		// The client must intercept the result link (true) and close the dialog once the queued
		// work runs.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mercury://result?code=" + code));
		idle();
		assertFalse(dialog.isShowing());
		return url;
	}

	@Test
	public void noticeResultReachesTheGame() {
		C2sCocos2dxActivity.setMercuryUid("u1");
		C2sCocos2dxActivity.showMercuryForNotice(true);
		// The live host with the package, the uid set above and type -14.
		assertEquals("https://YOUR_MERCURY_LIVE_HOST/popup?package=" + mlb.getPackageName() + "&uid=u1&type=-14", popup(4));
		assertEquals(Arrays.asList("nativeMercuryCallBack 4"), NativeShadow.calls);
	}

	@Test
	public void stagingEventAndUnknownCode() {
		C2sCocos2dxActivity.setMercuryUid("u2");
		// initMercury(true) switches the popups to the staging host.
		C2sCocos2dxActivity.initMercury(true);
		C2sCocos2dxActivity.showMercuryForEvent(false);
		assertTrue(popup(3).startsWith("https://YOUR_MERCURY_STAGING_HOST/popup?"));
		// The code 3 from this event popup is not passed to the game.
		assertTrue(NativeShadow.calls.isEmpty());
	}
}
