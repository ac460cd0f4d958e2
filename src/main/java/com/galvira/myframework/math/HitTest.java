package com.galvira.myframework.math;

/**
 * Hit test shared by the game: the edges count as inside.
 */
public final class HitTest {
    public static boolean pointInRectangle(final Rectangle rectangle, final float x, final float y) {
        return rectangle.left <= x && x <= rectangle.right && rectangle.top <= y && y <= rectangle.bottom;
    }
}
