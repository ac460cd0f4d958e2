package com.galvira.myframework.imp;

import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/**
 * An image and the paint it is drawn with.
 */
public final class AndroidPixmap {
    public final Bitmap bitmap;
    public final Paint paint = new Paint();

    public AndroidPixmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Multiplies every drawn pixel by color, e.g. Color.GRAY darkens the image.
     */
    public final void setLightingColorFilter(final int color) {
        paint.setColorFilter(new LightingColorFilter(color, 0));
    }
}
