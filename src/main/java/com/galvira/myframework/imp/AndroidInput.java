package com.galvira.myframework.imp;

/**
 * The game's input: its MultiTouchHandler and its KeyboardHandler.
 */
public final class AndroidInput {
    public MultiTouchHandler touchHandler;
    public KeyboardHandler keyHandler;
}
