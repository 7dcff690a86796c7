/*
 * Receives the agreement result that ActiveUser reports from start or from its dialog.
 */
package com.daldavel.module.activeuser.useragree;

/**
 * Told the outcome of the user agreement: 0 when the user agreed, another value otherwise.
 */
public interface UserAgreeNotifier {
	void onUserAgreeResult(int userAgreeResult);
}
