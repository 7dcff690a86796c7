package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception: Play services are missing (error code 1).
 */
public class GooglePlayServicesNotAvailableException extends Exception {
	public final int errorCode;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Google Play services not available: " + errorCode);
		this.errorCode = errorCode;
	}
}
