package com.daldario.mlb;

import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The start: MLB through its whole lifecycle, as `mvn test -Dtest=LauncherTest` runs it. */
public class LauncherTest extends MlbTestBase {

	@Test
	public void startsEveryModuleAndRunsTheLifecycle() {
		assertTrue((mlb.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(((android.view.ViewGroup) mlb.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
