/*
 * Mutable event records that MultiTouchHandler and KeyboardHandler fill, queue and reuse through
 * pools; type holds one of the constants declared beside it.
 */
package com.galvira.myframework;

/**
 * The events the input handlers record.
 */
public interface Input {
    final class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public float x, y;
    }

    final class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }
}
