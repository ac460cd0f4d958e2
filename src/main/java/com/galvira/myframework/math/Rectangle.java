/*
 * Immutable axis-aligned box built from its top-left corner and size, with edges and center
 * precomputed; for x 10 and width 4 it holds left 10, right 14 and centerX 12.
 */
package com.galvira.myframework.math;

public final class Rectangle {
    public final float left, top, right, bottom;
    public final float width, height;
    public final float centerX, centerY;

    public Rectangle(final float x, final float y, final float width, final float height) {
        this.top = y;
        this.left = x;
        this.bottom = y + height;
        this.right = x + width;
        this.width = width;
        this.height = height;
        this.centerX = x + width * 0.5f;
        this.centerY = y + height * 0.5f;
    }
}
