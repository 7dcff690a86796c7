/*
 * Drives one Google Play billing v3 purchase at a time. iapInitialize binds the billing service
 * and onServiceConnected stores it; until then every billing call fails with -1 through billing().
 * A purchase runs in three steps. iapBuyItem keeps the purchase fields and starts the store
 * screen. onActivityResult keeps the purchase token and reports BUY_SUCCESS. iapBuyFinish consumes
 * that token. Every failure is reported through fail, with the purchase fields as they are at that
 * moment.
 */
package com.daldavel.module.inapp;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.daldavel.module.manager.ModuleManager;

/**
 * In-app purchase over the Google Play billing v3 service: lists the products, buys one and consumes it,
 * telling InAppCallback each outcome. A failure answers BUY_FAILED with the billing response code
 * (-1 when the service is not connected or the call broke), the call and a message.
 */
public class InApp implements ServiceConnection {
	private static final String TAG = "InApp";
	/**
	 * The request code that onActivityResult matches to tell the buy screen's result from other
	 * results.
	 */
	static final int REQUEST_BUY = 10015;
	private final Activity activity;
	private final InAppCallback callback;
	private IInAppBillingService service;
	private String[] productIds;
	private String packageName;
	// The purchase in flow, handed back in its callbacks; null once consumed.
	private String pid, hubUid, orderKey, token;
	private int quantity;

	public InApp(Activity activity, InAppCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	// Billing does not depend on the login state.
	public void setLogged(boolean logged) {
	}

	public String getVersion() {
		return ModuleManager.getInstance().Version;
	}

	// Google Play has no test server: its license testers buy on the live store.
	public void iapUseTestServer() {
		Log.d(TAG, "iapUseTestServer: none for Google Play");
	}

	/** Keeps the products and binds the billing service; 1 when the store is Google Play (15) and the bind was accepted. */
	public int iapInitialize(int storeCode, String[] productIds, String appId, boolean b) {
		this.productIds = productIds;
		packageName = appId;
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// Short-circuits: any other store code binds nothing, and a device with no service for the
		// bind intent is never asked to bind. A true result means only that the bind was accepted;
		// the service arrives later in onServiceConnected.
		boolean bound = storeCode == 15 && !activity.getPackageManager().queryIntentServices(intent, 0).isEmpty()
				&& activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
		Log.d(TAG, "iapInitialize bound: " + bound);
		return bound ? 1 : -1;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = IInAppBillingService.Stub.asInterface(binder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	/**
	 * Turns a missing service into a RemoteException so that each caller's catch reports it with
	 * code -1.
	 */
	private IInAppBillingService billing() throws RemoteException {
		if (service == null) {
			throw new RemoteException("billing service not connected");
		}
		return service;
	}

	private void fail(int code, String call, Exception e) {
		// With no exception the message is fixed text and the code is the store's own response
		// code.
		callback.BUY_FAILED(pid, quantity, hubUid, orderKey, new InAppCallback.ErrorStateValue(String.valueOf(code), call,
				e == null ? "refused by the store" : e.getMessage()));
	}

	/** Answers GET_ITEM_LIST with the products' price text and currency. */
	public void iapStoreStart() {
		try {
			Bundle skus = new Bundle();
			skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(productIds)));
			// 3 is the billing API version. The SKU ids go in under ITEM_ID_LIST and come back as
			// JSON strings in DETAILS_LIST.
			Bundle details = billing().getSkuDetails(3, packageName, "inapp", skus);
			int code = details.getInt("RESPONSE_CODE");
			if (code != 0) {
				fail(code, "getSkuDetails", null);
				return;
			}
			ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
			InAppCallback.ItemList[] items = new InAppCallback.ItemList[list.size()];
			for (int i = 0; i < items.length; i++) {
				JSONObject sku = new JSONObject(list.get(i));
				items[i] = new InAppCallback.ItemList(sku.getString("productId"), sku.getString("price"),
						sku.getString("price_currency_code"));
			}
			// The purchase fields are left empty here because a listing is not tied to a purchase.
			callback.GET_ITEM_LIST(null, 0, null, null, items);
		} catch (RemoteException | JSONException e) {
			fail(-1, "getSkuDetails", e);
		}
	}

	// Billing v3 keeps no store session.
	public void iapStoreEnd() {
		Log.d(TAG, "iapStoreEnd");
	}

	/** Starts the store's buy screen; onActivityResult answers it. */
	public void iapBuyItem(String pid, int quantity, String hubUid, String orderKey) {
		this.pid = pid;
		this.quantity = quantity;
		this.hubUid = hubUid;
		this.orderKey = orderKey;
		try {
			// orderKey goes along as the developer payload. The purchase fields were stored first
			// so that every later callback carries them.
			Bundle buy = billing().getBuyIntent(3, packageName, pid, "inapp", orderKey);
			int code = buy.getInt("RESPONSE_CODE");
			if (code != 0) {
				fail(code, "getBuyIntent", null);
				return;
			}
			PendingIntent intent = buy.getParcelable("BUY_INTENT");
			// The buy screen's answer comes back to onActivityResult under REQUEST_BUY.
			activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_BUY, new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			fail(-1, "getBuyIntent", e);
		}
	}

	/** Consumes the paid purchase so that it can be bought again. */
	public void iapBuyFinish() {
		try {
			// Uses the token kept by onActivityResult, so a successful purchase must come first.
			int code = billing().consumePurchase(3, packageName, token);
			if (code != 0) {
				fail(code, "consumePurchase", null);
				return;
			}
			// Cleared only after a successful consume; on failure the fields stay in place for a
			// retry.
			pid = hubUid = orderKey = token = null;
		} catch (RemoteException e) {
			fail(-1, "consumePurchase", e);
		}
	}

	public void iapUninitialize() {
		// The service is dropped here at once, because onServiceDisconnected is not called for an
		// unbind the app asks for itself.
		activity.unbindService(this);
		service = null;
	}

	/** BUY_SUCCESS holds the market (15) at [0], the purchase data at [35] and its signature at [36]. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_BUY) {
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			callback.BUY_CANCELED(pid, quantity, hubUid, orderKey, null);
			return;
		}
		if (data == null) {
			// An empty intent makes a missing result read as response code 0 with no purchase
			// data, which then fails the check below.
			data = new Intent();
		}
		int code = data.getIntExtra("RESPONSE_CODE", 0);
		String[] value = new String[37];
		value[0] = "15";
		value[35] = data.getStringExtra("INAPP_PURCHASE_DATA");
		value[36] = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// All of these must hold for a success; for example, RESULT_OK with a non-zero code such
		// as 7 reports BUY_FAILED with code 7.
		if (resultCode != Activity.RESULT_OK || code != 0 || value[35] == null || value[36] == null) {
			fail(code, "purchase", null);
			return;
		}
		try {
			// The purchaseToken in the purchase JSON is what iapBuyFinish later consumes.
			token = new JSONObject(value[35]).getString("purchaseToken");
			callback.BUY_SUCCESS(pid, quantity, hubUid, orderKey, value);
		} catch (JSONException e) {
			fail(-1, "purchase", e);
		}
	}

	// Billing v3 needs nothing when the screen shows or hides.
	public void onActivityResumed() {
	}

	public void onActivityPaused() {
	}
}
