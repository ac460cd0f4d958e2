/*
 * Pairs a SoundPool with the id that pool returned when loading one sample.
 */
package com.galvira.myframework.imp;

import android.media.SoundPool;

public final class AndroidSound {

  public final int soundId;
  public final SoundPool soundPool;

  public AndroidSound(SoundPool soundPool, int soundId) {
    this.soundId = soundId;
    this.soundPool = soundPool;
  }
}
