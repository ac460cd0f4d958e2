package com.google.android.gms.internal.cloudmessaging;

/**
 * Stand-in for a Play services internal (not served): nothing to set up here.
 */
public final class zze {
    public static void zza() {
    }
}
