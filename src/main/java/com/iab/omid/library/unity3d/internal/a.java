/*
 * Records when the app last became visible and, if c is set, stamps that time on every registered
 * ad session publisher. The static f is the single tracker, wired with a time source and a
 * watcher.
 */
package com.iab.omid.library.unity3d.internal;

import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class a implements d$a {
    public static final a f;

    static {
        d watcher = new d();
        a tracker = new a();
        tracker.a = new com.iab.omid.library.unity3d.utils.f(0);
        tracker.d = watcher;
        f = tracker;
    }

    public d d;
    public Date b;
    public boolean c;
    public com.iab.omid.library.unity3d.utils.f a;
    public boolean e;

    @Override
    public final void a(boolean z) {
        // Acts only on a false-to-true change; e keeps the previous state and is updated after
        // this block in every case.
        if (!this.e && z) {
            this.a.getClass();
            Date date = new Date();
            Date lastVisible = this.b;
            // Keeps the timestamp strictly increasing; each publisher receives its own clone, so
            // changing it does not touch b.
            if (lastVisible == null || date.after(lastVisible)) {
                this.b = date;
                if (this.c) {
                    Iterator iterator = Collections.unmodifiableCollection(com.iab.omid.library.unity3d.internal.c.c.b).iterator();
                    while (iterator.hasNext()) {
                        AdSessionStatePublisher publisher = ((com.iab.omid.library.unity3d.adsession.a) iterator.next()).e;
                        publisher.a(this.b != null ? (Date) this.b.clone() : null);
                    }
                }
            }
        }
        this.e = z;
    }
}
