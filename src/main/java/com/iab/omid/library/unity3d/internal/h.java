/*
 * Holds shared state, either as a process-wide singleton from c() or as a per-context instance,
 * and starts or stops the TreeWalker when told the state changed. Field a is a float that the
 * device-volume observer also writes; in the singleton, e is filled on first use by that observer
 * with the session registry.
 */
package com.iab.omid.library.unity3d.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.GlideExperiments;
import com.google.firebase.analytics.connector.zza;
import com.iab.omid.library.unity3d.walking.TreeWalker;

import io.perfmark.Link;

public final class h implements d$a {
    public float a;
    public final Object c;
    public Object d;
    public Object e;
    public static h f;

    public h(zza activityManager, Link link) {
        this.a = 0.0f;
        this.c = link;
    }

    public h(Context context) {
        // a starts at 1 and drops to 0 on a low-RAM device.
        this.a = 1;
        this.c = context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.d = am;
        this.e = new GlideExperiments(context.getResources().getDisplayMetrics(), 17);
        if (am.isLowRamDevice()) {
            this.a = 0.0f;
        }
    }

    /**
     * Builds the singleton on the first call and returns that same instance on every later call.
     */
    public static h c() {
        if (f == null) {
            Link link = new Link(26);
            zza connector = new zza(25);
            f = new h(connector, link);
        }
        return f;
    }

    @Override
    public final void a(boolean state) {
        if (state) {
            TreeWalker.i.getClass();
            TreeWalker.h();
        } else {
            TreeWalker.i.getClass();
            Handler handler = TreeWalker.k;
            // Stopping removes the pending callback and clears the handler, so a second stop finds
            // null and does nothing.
            if (handler != null) {
                handler.removeCallbacks(TreeWalker.m);
                TreeWalker.k = null;
            }
        }
    }
}
