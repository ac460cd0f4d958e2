/*
 * Wraps a frame-buffer bitmap with a Canvas that draws into it. It loads asset images scaled to a
 * requested size and draws them onto that buffer, each with its own paint.
 */
package com.galvira.myframework.imp;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * The graphics: the frame-buffer Bitmap and the Canvas that draws on it.
 */
public final class AndroidGraphics {
    public final AssetManager assets;
    public final Bitmap frameBuffer;
    public final Canvas canvas;

    public AndroidGraphics(final AssetManager assets, final Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        // Everything drawn through canvas changes frameBuffer's pixels directly.
        this.canvas = new Canvas(frameBuffer);
    }

    /**
     * Loads an image from the assets at the given size. format 0 is RGB_565, 1 ARGB_4444 and any
     * other value ARGB_8888.
     */
    public final AndroidPixmap newPixmap(final String fileName, final int width, final int height, final int format) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inPreferredConfig is only a preference; the decoder may still return another config.
        options.inPreferredConfig = format == 0 ? Bitmap.Config.RGB_565 : format == 1 ? Bitmap.Config.ARGB_4444 : Bitmap.Config.ARGB_8888;
        try (InputStream in = assets.open(fileName)) {
            final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream gives null for data it cannot decode; that and an IOException from
            // opening or reading both end in the same RuntimeException naming the file.
            if (bitmap == null) {
                throw new RuntimeException("'" + fileName + "' 그림을 로드 할 수 없습니다.");
            }
            // Filtered scaling to the exact size, e.g. the background at 1280x720 in landscape.
            return new AndroidPixmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
        } catch (IOException e) {
            throw new RuntimeException("'" + fileName + "' 그림을 로드 할 수 없습니다.");
        }
    }

    public final void drawPixmap(final AndroidPixmap pixmap, final float x, final float y) {
        // Drawn unscaled with its top-left corner at x, y in frame-buffer pixels.
        canvas.drawBitmap(pixmap.bitmap, x, y, pixmap.paint);
    }
}
