package com.google.android.gms.ads.internal.util.client;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for a Play services internal (not served): a thread factory that names its threads.
 */
public final class zza implements ThreadFactory {
    private final String name;

    public zza(String name, int priority) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
