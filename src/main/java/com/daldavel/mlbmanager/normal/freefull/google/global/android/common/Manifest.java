/*
 * Exposes the app's package-qualified C2D_MESSAGE permission name as a compile-time string
 * constant.
 */
package com.daldavel.mlbmanager.normal.freefull.google.global.android.common;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daldavel.mlbmanager.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
    }
}
