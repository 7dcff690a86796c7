/*
 * Checks MLB's static helpers against the running Robolectric activity: locale and build values,
 * opening a URL as a VIEW intent, typed preferences with their defaults, removal and clearing, a
 * half-second vibration, and the module version strings.
 */
package com.daldario.mlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;

import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.mercury.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

/** MLB's static helpers: device info, URLs, preferences, vibration and versions. */
public class MlbHelpersTest extends MlbTestBase {

	@Test
	@Config(qualifiers = "fr-rCA")
	public void deviceInfoComesFromTheConfigurationAndBuild() {
		// The fr-rCA qualifier sets the locale, so the language is "fr" and the country "CA".
		assertEquals("fr", MLB.getLanguage());
		assertEquals("CA", MLB.getCountry());
		assertEquals(Build.MODEL, MLB.getModel());
		assertEquals(Build.VERSION.RELEASE, MLB.getOsVersion());
	}

	@Test
	public void openUrlStartsAView() {
		MLB.openURL("https://example.com/page");
		// The shadow records the intent instead of launching a browser, so its action and data can
		// be checked.
		Intent started = shadowOf(mlb).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/page", started.getDataString());
	}

	@Test
	public void preferencesKeepEachTypeUntilRemovedOrCleared() {
		// Unset keys read as false, "" and 0.
		assertFalse(MLB.getBoolForKey("b"));
		assertEquals("", MLB.getStringForKey("s"));
		assertEquals(0, MLB.getIntegerForKey("i"));
		MLB.setBoolForKey("b", true);
		MLB.setStringForKey("s", "text");
		MLB.setIntegerForKey("i", 42);
		assertTrue(MLB.getBoolForKey("b"));
		assertEquals("text", MLB.getStringForKey("s"));
		assertEquals(42, MLB.getIntegerForKey("i"));
		// Removing one key leaves the others in place, as the integer read right after shows.
		MLB.removeStringForKey("s");
		assertEquals("", MLB.getStringForKey("s"));
		assertEquals(42, MLB.getIntegerForKey("i"));
		// Clearing drops every key, so all reads return to their defaults.
		MLB.clearPreferences();
		assertFalse(MLB.getBoolForKey("b"));
		assertEquals(0, MLB.getIntegerForKey("i"));
	}

	@Test
	public void playVibrationVibratesHalfASecond() {
		MLB.playVibration();
		ShadowVibrator vibrator = shadowOf(mlb.getSystemService(Vibrator.class));
		// 500 ms is the length the shadow vibrator recorded.
		assertEquals(500, vibrator.getMilliseconds());
	}

	@Test
	public void versionsReadMajorMinorBuildStatusRevision() {
		// Both strings have the form major.minor.build, then a status letter, then a revision:
		// "2.10.1a0" is 2, 10, 1, a, 0.
		assertEquals("1.0.0r0", ModuleManager.getInstance().Version);
		assertEquals("2.10.1a0", Constants.Version);
	}
}
