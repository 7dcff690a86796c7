/*
 * Runs in-app purchase through MLB's static calls against a Billing binder that the test registers
 * for the store's bind intent. The buy screen is answered through callOnActivityResult, and native
 * callbacks are read from NativeShadow.calls. Skipping the registration leaves the service
 * unbound, which gives the not-connected path.
 */
package com.daldavel.module.inapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.daldario.mlb.MLB;
import com.daldario.mlb.MlbTestBase;

/** In-app purchase as the game calls it, against the test's own billing binder. */
public class InAppTest extends MlbTestBase {
	private final Billing billing = new Billing();

	/** The test's store: $0.99 in USD each, buys answered with buyCode, the consumed token kept. */
	static class Billing extends IInAppBillingService.Stub {
		/**
		 * 0 unless a test sets it, so buys succeed by default.
		 */
		int buyCode;
		String consumed;

		@Override
		public Bundle getSkuDetails(int version, String pkg, String type, Bundle skus) {
			ArrayList<String> details = new ArrayList<String>();
			for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
				// Every requested id gets the same price and currency, so product info reads
				// {gem=$0.99}.
				details.add("{\"productId\":\"" + id + "\",\"price\":\"$0.99\",\"price_currency_code\":\"USD\"}");
			}
			Bundle answer = new Bundle();
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		}

		@Override
		public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", buyCode);
			// FLAG_IMMUTABLE is required for a PendingIntent on recent Android versions.
			answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
					PendingIntent.FLAG_IMMUTABLE));
			return answer;
		}

		@Override
		public int consumePurchase(int version, String pkg, String token) {
			// Keeps the token, so the test can check which purchase was consumed.
			consumed = token;
			return 0;
		}
	}

	private void initInApp(boolean withStore) {
		if (withStore) {
			// Without withStore nothing answers this intent, so binding to the store fails.
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
			ComponentName name = new ComponentName("com.android.vending", "Billing");
			shadowOf(mlb.getPackageManager()).addServiceIfNotPresent(name);
			shadowOf(mlb.getPackageManager()).addIntentFilterForService(name, new IntentFilter(intent.getAction()));
			// Makes the bind for this intent connect to the test's Billing binder.
			shadowOf(mlb.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, name, billing);
		}
		MLB.initInApp(false, new ArrayList<String>(Arrays.asList("gem")));
		// The queued main-looper work must run before the service and product list are ready.
		idle();
	}

	/** Answers the last buy screen the store showed. */
	private void answerBuy(int resultCode, Intent data) {
		// Answers with the request code the buy screen was started with, so the result is matched
		// to that buy.
		shadowOf(mlb).callOnActivityResult(shadowOf(mlb).getLastIntentSenderRequest().requestCode, resultCode, data);
		idle();
	}

	@Test
	public void listsBuysAndConsumes() {
		initInApp(true);
		MLB.startStore();
		MLB.buyItem("gem", "hub");
		answerBuy(Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"purchaseToken\":\"t\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "sig"));
		MLB.finishBuy();
		idle();
		// Product info arrives first, then the success call with the purchase data and signature
		// from the result intent.
		assertEquals(Arrays.asList("nativeInAppProductInfo {gem=$0.99}",
				"nativeInAppSuccessCallBack gem hub 15 {\"purchaseToken\":\"t\"} sig"), NativeShadow.calls);
		assertEquals("USD", MLB.getCurrencyCode());
		// The token comes from the purchaseToken field of the purchase data.
		assertEquals("t", billing.consumed);
		controller.pause().stop().destroy();
		// Destroying the activity unbinds the one store connection.
		assertEquals(1, shadowOf(mlb.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void unboundRefusedAndCancelledBuysStayUnpaid() {
		initInApp(false);
		// With no service bound, the buy fails at once with -1 and "not connected".
		MLB.buyItem("gem", "hub");
		initInApp(true);
		billing.buyCode = 7;
		// Response code 7 from the store is reported as a refusal that carries the code.
		MLB.buyItem("gem", "hub");
		billing.buyCode = 6;
		// Code 6 and the canceled buy below add no line, so only two failures are recorded.
		MLB.buyItem("gem", "hub");
		billing.buyCode = 0;
		MLB.buyItem("gem", "hub");
		answerBuy(Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("nativeInAppFailedCallBack gem hub -1 getBuyIntent billing service not connected",
				"nativeInAppFailedCallBack gem hub 7 getBuyIntent refused by the store"), NativeShadow.calls);
	}
}
