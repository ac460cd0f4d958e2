package com.google.android.gms.cloudmessaging;

import java.util.ArrayList;

/**
 * Stand-in for the Play services messenger connection (no such service here): it queues the
 * requests it is given.
 */
public final class zzp {
    public final Object client;
    public final ArrayList<zzr> queue = new ArrayList<>();

    public zzp(Object client) {
        this.client = client;
    }

    public boolean zzg(zzr request) {
        return queue.add(request);
    }
}
