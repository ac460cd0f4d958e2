package com.galvira.myframework.imp;

import android.os.Vibrator;

/**
 * Holds the device's Vibrator.
 */
public final class AndroidVibrator {
    public Vibrator vibrator;
}
