package com.google.android.gms.common;

/**
 * Stand-in for Play services (sign-in is not rebuilt here).
 */
public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 1;
}
