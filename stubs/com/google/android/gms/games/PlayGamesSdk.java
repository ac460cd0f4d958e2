package com.google.android.gms.games;

import android.content.Context;

/**
 * Stand-in for Play Games (sign-in is not rebuilt here): nothing to initialize.
 */
public final class PlayGamesSdk {
    public static void initialize(Context context) {
    }
}
