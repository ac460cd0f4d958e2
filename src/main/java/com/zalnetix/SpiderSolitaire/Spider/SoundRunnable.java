/*
 * Plays the assigned sound at equal left and right volume, with no loop and normal rate; a null
 * sound is skipped.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import com.galvira.myframework.imp.AndroidSound;

public final class SoundRunnable implements Runnable {
    public AndroidSound sound;
    public float volume;
    @Override
    public void run() {
        if(sound != null){
            sound.soundPool.play(sound.soundId, volume, volume, 0,0,1);
        }
    }
}
