package com.daldavel.module.mercury;

import android.app.Activity;

// SKELETON: to be replaced
public class Mercury {
	public interface MercuryCB { void mercuryCallBack(int mercuryResult); }
	public Mercury(Activity activity) {}
	public void setLogged(boolean logged) {}
	public void setCallBack(MercuryCB cb) {}
	public String getVersion() { return Constants.Version; }
	public void setIsUsingStaging(boolean staging) {}
	public static void setUid(String uid) {}
	public void mercuryShowEx(String uid, int showType, String extra) {}
}
