package com.iab.omid.library.unity3d.processor2;

/**
 * Holds the device's Vibrator in a_3.
 */
public final class c {
    public Object a_3;
}
