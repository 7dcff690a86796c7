package com.daldavel.module.push;

import android.content.Context;

// SKELETON: to be replaced
public class Push {
	private static Push instance;
	public static Push getInstance(Context context) { if (instance == null) instance = new Push(); return instance; }
	public void setLogged(boolean logged) {}
	public void setOperationGCMPushOnRunning(boolean running) {}
	public void setOperationLocalPushOnRunning(boolean running) {}
	public void start() {}
	public void registerCallbackHandler(PushCallback cb) {}
	public void unRegisterCallbackHandler() {}
	public void onActivityResumed() {}
	public void onActivityPaused() {}
	public void destroy() {}
	public void setPush(int state) {}
	public void registerLocalpush(int id, String title, String msg, String ticker, String style, String a, String b, String extra, int after) {}
	public void unRegisterLocalpush(int id) {}
}
