/*
 * Loads sound effects from the app's assets into one shared SoundPool and wraps each loaded sample
 * with its pool and id. The constructor also routes the hardware volume keys to the music stream,
 * the same stream the pool plays on.
 */
package com.galvira.myframework.imp;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public final class AndroidAudio {

  public final AssetManager assets;
  public final SoundPool soundPool;

  public AndroidAudio(Activity activity) {
    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    this.assets = activity.getAssets();
    // Up to 20 samples can play at once; the last argument is the sample-rate quality, left at the
    // default 0.
    this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
  }

  public final AndroidSound newSound(String filename) {
    // The pool keeps its own copy of the descriptor, so the asset's is closed after loading.
    try (AssetFileDescriptor descriptor = assets.openFd(filename)) {
      return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
    } catch (IOException e) {
      // An I/O failure opening the asset becomes an unchecked exception naming the file.
      throw new RuntimeException("'" + filename + "' 소리을 로드 할 수 없습니다.");
    }
  }
}
