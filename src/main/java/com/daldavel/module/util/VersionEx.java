/*
 * Formats a version from five parts, with no separator after build: (1, 0, 0, "r", 0) gives
 * "1.0.0r0".
 */
package com.daldavel.module.util;

/**
 * A module version: major.minor.build, then the status and the revision, as in "2.10.1a0".
 */
public class VersionEx {
	private final int major;
	private final int minor;
	private final int build;
	private final String status;
	private final int revision;

	public VersionEx(int major, int minor, int build, String status, int revision) {
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.status = status;
		this.revision = revision;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + build + status + revision;
	}
}
