/*
 * A mutable point with float x and y coordinates.
 */
package com.galvira.myframework.math;

/**
 * A point.
 */
public final class Vector2 {
    public float x, y;

    public Vector2(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
}
