package com.zalnetix.SpiderSolitaire.Spider;

import android.media.SoundPool;

import io.grpc.okhttp.internal.framed.Settings;

public final class SoundRunnable implements Runnable {
    public Settings sound;
    public float volume;
    @Override
    public void run() {
        // A null sound makes this a no-op. Otherwise it plays once at equal left/right volume,
        // rate 1.
        if(sound != null){
            ((SoundPool)sound.values).play(sound.set, volume, volume, 0,0,1);
        }
    }
}
