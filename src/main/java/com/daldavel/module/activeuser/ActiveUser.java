package com.daldavel.module.activeuser;

import android.app.Activity;

import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.manager.ModuleManager;

// SKELETON: to be replaced
public class ActiveUser {
	public ActiveUser(Activity activity) {}
	public void setLogged(boolean logged) {}
	public String getVersion() { return ""; }
	public void setUserAgreeNotifier(UserAgreeNotifier notifier) {}
	public void start(ModuleManager.SERVER_STATE state) {}
	public void resetUserAgree() {}
	public void showUserAgreeTerms(String url) {}
	public void onActivityStarted() {}
	public void onActivityStopped() {}
	public void destroy() {}
}
