/*
 * Checks that launching MLB keeps the screen on, sets the Cocos2dx GL view as its content, logs
 * each module's start line under the expected tags, and that running the rest of the lifecycle
 * kills the process. The log is echoed to standard output while the test runs.
 */
package com.daldario.mlb;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The start: MLB through its whole lifecycle, with the log on standard output. */
public class LauncherTest extends MlbTestBase {

	private static boolean logged(String tag, String start) {
		// A prefix match, because each start line carries a value after its label.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
	}

	@Test
	public void startsEveryModuleAndRunsTheLifecycle() {
		// Entries logged during setup are printed here, because the stream only receives entries
		// written after it is set.
		ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
		ShadowLog.stream = System.out;
		assertTrue((mlb.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(((ViewGroup) mlb.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		for (String module : new String[] { "ModuleManager Version : ", "ActiveUser : ", "Hub : ", "Mercury : " }) {
			assertTrue(module, logged("c2s", module));
		}
		assertTrue(logged("c2s_iap", "InApp : ") && logged("Tapjoy", "connect YOUR_TAPJOY_KEY"));
		assertTrue(logged("MobileAppTracker", "setAndroidId") && logged("GoogleAnalytics", "send {&t=screenview}"));
		// Pausing, stopping and destroying MLB must end with its own process killed.
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Resetting the stream keeps later tests from printing their logs.
		ShadowLog.stream = null;
	}
}
