package io.grpc;

/**
 * A holder of two parts. The game's input keeps its MultiTouchHandler in newdata and its
 * KeyboardHandler in base; an event pool keeps its free list in base.
 */
public final class Attributes$Builder {
    public Object newdata;
    public Object base;
}
