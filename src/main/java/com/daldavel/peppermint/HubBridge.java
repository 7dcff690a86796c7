package com.daldavel.peppermint;

import android.app.Activity;

// SKELETON: to be replaced
public class HubBridge {
	private static Peppermint peppermint = new Peppermint(null);
	public static void hubInitializeJNI(Activity activity) {}
	public static Peppermint getPeppermint() { return peppermint; }
}
