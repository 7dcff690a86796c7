package com.daldavel.module.inapp;

import android.app.Activity;
import android.content.Intent;

// SKELETON: to be replaced
public class InApp {
	public InApp(Activity activity, InAppCallback callback) {}
	public void setLogged(boolean logged) {}
	public String getVersion() { return ""; }
	public void iapUseTestServer() {}
	public int iapInitialize(int storeCode, String[] productIds, String appId, boolean b) { return 0; }
	public void iapStoreStart() {}
	public void iapStoreEnd() {}
	public void iapBuyItem(String pid, int quantity, String hubUid, String orderKey) {}
	public void iapBuyFinish() {}
	public void iapUninitialize() {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onActivityResumed() {}
	public void onActivityPaused() {}
}
