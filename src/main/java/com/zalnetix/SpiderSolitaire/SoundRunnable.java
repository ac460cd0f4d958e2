/*
 * Plays the SoundPool held in sound.values, using sound.set as the sound id, at equal left and
 * right volume, once, at normal rate.
 */
package com.zalnetix.SpiderSolitaire;

import android.media.SoundPool;

import okhttp3.internal.http2.Settings;

public class SoundRunnable implements Runnable {
    public Settings sound;
    public float volume;

    @Override
    public void run() {
        if (sound != null) {
            ((SoundPool) sound.values).play(sound.set, volume, volume, 0, 0, 1.0f);
        }
    }

    public SoundRunnable() {
    }
}
