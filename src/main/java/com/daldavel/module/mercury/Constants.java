/*
 * Holds the Mercury module's log tag, its version parts, a Version string that VersionEx builds
 * from those parts once when the interface is loaded, and its one listed Android permission,
 * INTERNET.
 */
package com.daldavel.module.mercury;

import com.daldavel.module.util.VersionEx;

public interface Constants {
	public static final String TAG					= "Mercury";
	public static final int VERSION_MAJOR			= 2;
	public static final int VERSION_MINOR			= 10;
	public static final int VERSION_BUILD			= 1;
	public static final String VERSION_STATUS		= "a";
	public static final int REVISION				= 0;
	public static final String Version				= new VersionEx(VERSION_MAJOR, VERSION_MINOR, VERSION_BUILD, VERSION_STATUS, REVISION).toString();
	
	public static final String[] PERMISSION			= new String[] { "android.permission.INTERNET" };
}
