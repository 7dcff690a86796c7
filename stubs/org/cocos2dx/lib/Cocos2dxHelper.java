package org.cocos2dx.lib;

import android.os.Process;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's helper: terminateProcess kills this process as Android does.
 */
public class Cocos2dxHelper {
	public static void terminateProcess() {
		Log.d("Cocos2dx", "terminateProcess");
		Process.killProcess(Process.myPid());
	}
}
