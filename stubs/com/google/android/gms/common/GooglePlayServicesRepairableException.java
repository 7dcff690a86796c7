/*
 * Carries only a message, without the library's repair intent.
 */
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception: Play services need an update the user can make.
 */
public class GooglePlayServicesRepairableException extends Exception {
	public GooglePlayServicesRepairableException(String message) {
		super(message);
	}
}
