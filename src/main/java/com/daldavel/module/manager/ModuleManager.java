/*
 * Lazily creates one shared ModuleManager whose Version string is built from the constants through
 * VersionEx. getInstance is synchronized, so threads racing on first use still get the same
 * instance.
 */
package com.daldavel.module.manager;

import com.daldavel.module.util.VersionEx;

/**
 * Holds what the modules share: the version of the module set and the server they talk to.
 */
public class ModuleManager {
	public static final int VERSION_MAJOR = 1;
	public static final int VERSION_MINOR = 0;
	public static final int VERSION_BUILD = 0;
	public static final String VERSION_STATUS = "r";
	public static final int REVISION = 0;

	public enum SERVER_STATE { LIVE_SERVER, STAGING_SERVER }

	private static ModuleManager instance = null;

	/**
	 * With the constants as set, this reads "1.0.0r0".
	 */
	public final String Version = new VersionEx(VERSION_MAJOR, VERSION_MINOR, VERSION_BUILD, VERSION_STATUS, REVISION).toString();

	public static synchronized ModuleManager getInstance() {
		if (instance == null) instance = new ModuleManager();
		return instance;
	}
}
