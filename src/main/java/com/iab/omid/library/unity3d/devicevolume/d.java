/*
 * Watches for content changes and pushes the current music-stream volume level to every active ad
 * session's WebView. onChange recomputes the level with a(), and only when it differs from the
 * last value kept in e does b() store it on the shared state object and send one setDeviceVolume
 * call per session, with the level and that session's id.
 */
package com.iab.omid.library.unity3d.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import com.iab.omid.library.unity3d.processor.c;
import com.iab.omid.library.unity3d.processor.g;
import com.iab.omid.library.unity3d.processor.h;
import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher;

import java.util.Collections;
import java.util.Iterator;

public final class d extends ContentObserver {
    public final AudioManager b;
    public final h d;
    /**
     * Last level sent; it starts at 0.0, so a first reading of zero triggers no broadcast.
     */
    public float e;
    public final Context a;
    public final a c;

    public d(Handler handler, Context context, a volumeSource, h state) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.c = volumeSource;
        this.d = state;
    }

    public final float a() {
        AudioManager audioManager = this.b;
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        this.c.getClass();
        // Stream 3 is AudioManager.STREAM_MUSIC; for example, volume 7 of max 15 gives 0.4667,
        // while a zero or negative max or current level yields 0 instead of dividing.
        return (streamMaxVolume <= 0 || streamVolume <= 0) ? 0.0f : Math.min((float) streamVolume / streamMaxVolume, 1.0f);
    }

    public final void b() {
        float f = this.e;
        h stateFactory = this.d;
        stateFactory.a = f;
        // Fills the session registry from the shared singleton on first use before iterating over
        // it.
        if (stateFactory.e == null) {
            stateFactory.e = com.iab.omid.library.unity3d.internal.c.c;
        }
        Iterator iterator = Collections.unmodifiableCollection(((c) stateFactory.e).b).iterator();
        while (iterator.hasNext()) {
            AdSessionStatePublisher publisher = ((com.iab.omid.library.unity3d.adsession.a) iterator.next()).e;
            WebView webView = publisher.getWebView();
            String adSessionId = publisher.a;
            g.a.a(webView, "setDeviceVolume", new Object[]{f, adSessionId});
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = a();
        if (volume != this.e) {
            this.e = volume;
            b();
        }
    }
}
