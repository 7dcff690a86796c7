/*
 * Receives each store outcome, with the purchase fields pid, quantity, hubuid and orderKey passed
 * alongside a stateValue whose type depends on the call.
 */
package com.daldavel.module.inapp;

/**
 * Told of each store outcome. stateValue depends on the call: an ItemList[] for GET_ITEM_LIST, a
 * String[] for BUY_SUCCESS (the market number at [0], the receipt at [35], the signature at [36])
 * and an ErrorStateValue for BUY_FAILED.
 */
public interface InAppCallback {

	class ErrorStateValue {
		public String errorCode;
		/**
		 * InApp fills this with the name of the failing call, and errorCode with the store's code
		 * or -1, as text.
		 */
		public String errorValue;
		public String errorMsg;

		public ErrorStateValue(String errorCode, String errorValue, String errorMsg) {
			this.errorCode = errorCode;
			this.errorValue = errorValue;
			this.errorMsg = errorMsg;
		}
	}

	class ItemList {
		public String productID;
		/**
		 * The store's price text, already formatted for showing to the user.
		 */
		public String formattedString;
		public String currencyCode;

		public ItemList(String productID, String formattedString, String currencyCode) {
			this.productID = productID;
			this.formattedString = formattedString;
			this.currencyCode = currencyCode;
		}
	}

	void GET_ITEM_LIST(String pid, int quantity, String hubuid, String orderKey, Object stateValue);

	void BUY_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);

	void BUY_FAILED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);

	void BUY_CANCELED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);

	void RESTORE_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);

	void PURCHASE_UPDATED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
}
