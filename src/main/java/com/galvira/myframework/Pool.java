package com.galvira.myframework;

import java.util.ArrayList;

/**
 * An event pool: its free list of events to use again.
 */
public final class Pool<T> {
    public final ArrayList<T> freeList = new ArrayList<>();
}
