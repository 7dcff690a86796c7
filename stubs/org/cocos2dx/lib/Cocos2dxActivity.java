package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's activity (an engine, not rebuilt here). It shows the view that
 * onCreateView() makes; with no GL thread here, GL tasks run on the main thread.
 */
public abstract class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate: setContentView(onCreateView())");
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * Runs the task on the main thread, where the engine queues it to the GL view's render thread.
	 */
	public void runOnGLThread(Runnable task) {
		Log.d(TAG, "runOnGLThread " + task);
		runOnUiThread(task);
	}
}
