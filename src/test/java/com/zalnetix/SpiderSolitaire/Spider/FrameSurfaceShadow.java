/*
 * Replaces the holder of each SurfaceView in these tests with one whose surface always reports
 * valid and whose canvases all draw on one 720×1280 bitmap. Posting a canvas sets the
 * SpiderRenderView's running flag to whether Move.animation still holds entries, so one call to
 * run() keeps drawing frames until no card is animating and then returns.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a frame: a SurfaceView holder whose surface is valid and whose canvas draws on
 * a bitmap; posting the canvas ends SpiderRenderView's loop once no card is moving, so run() draws
 * the frames of one turn.
 */
@Implements(SurfaceView.class)
public class FrameSurfaceShadow extends ShadowSurfaceView {
    /**
     * Every lockCanvas wraps this same bitmap, so each frame is drawn over the previous one in
     * place.
     */
    public final Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);

    private final SurfaceHolder holder = new SurfaceHolder() {
        private final Surface surface = new Surface(new SurfaceTexture(0)) {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        // Callbacks are dropped, so a registered callback never hears of the surface being
        // created, changed or destroyed.
        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public Canvas lockCanvas() { return new Canvas(screen); }
        @Override public Canvas lockCanvas(Rect dirty) { return new Canvas(screen); }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
        @Override public Surface getSurface() { return surface; }

        // The cast holds only while the shadowed view is a SpiderRenderView; any other SurfaceView
        // posting here would throw ClassCastException.
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            ((SpiderRenderView) realView).running = !Move.animation.isEmpty();
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
