package io.grpc.okhttp.internal;

import com.galvira.myframework.math.Vector2;

/**
 * An animation's end point, held as a Vector2 in namesAndValues.
 */
public final class Headers {
    public final Object namesAndValues;

    public Headers(final float x, final float y) {
        this.namesAndValues = new Vector2(x, y);
    }
}
