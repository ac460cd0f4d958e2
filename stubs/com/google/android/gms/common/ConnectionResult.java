package com.google.android.gms.common;

/**
 * Stand-in for Play services (sign-in is not rebuilt here).
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
