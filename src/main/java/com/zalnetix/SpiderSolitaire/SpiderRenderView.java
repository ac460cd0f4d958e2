/*
 * Runs the game's frame loop on its own thread: while running is true it waits for a valid
 * surface, updates and presents the current screen with the seconds elapsed since the previous
 * pass, then stretches frameBuffer over the locked canvas and posts it.
 */
package com.zalnetix.SpiderSolitaire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SpiderRenderView extends SurfaceView implements Runnable {
    public final SurfaceHolder holder;
    public SpiderGame game;
    public Bitmap frameBuffer;
    public Thread renderThread = null;
    /**
     * Volatile so that a write from another thread is seen by the loop's next check.
     */
    public volatile boolean running = false;

    public SpiderRenderView(SpiderGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long start = System.nanoTime();
        while (running) {
            if (holder == null) continue;
            if (!holder.getSurface().isValid()) continue;

            // Seconds between passes, for example 16 ms gives 0.016.
            float deltaTime = (System.nanoTime() - start) / 1000000000.0f;
            start = System.nanoTime();

            game.screen.update(deltaTime);
            game.screen.present(deltaTime);

            Canvas canvas = holder.lockCanvas();
            try {
                synchronized (holder) {
                    if (canvas != null) {
                        canvas.getClipBounds(dstRect);
                        canvas.drawBitmap(frameBuffer, null, dstRect, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The canvas is posted even when drawing throws, so the surface is always
                // unlocked.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
