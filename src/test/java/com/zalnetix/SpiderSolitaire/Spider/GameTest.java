package com.zalnetix.SpiderSolitaire.Spider;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalnetix.SpiderSolitaire.Card;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts SpiderGame as the launcher does and plays it through its render view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameSurfaceShadow.class)
public abstract class GameTest {
    ActivityController<SpiderGame> controller;
    SpiderGame game;

    SpiderGame launch() {
        controller = Robolectric.buildActivity(SpiderGame.class).setup();
        game = controller.get();
        return game;
    }

    SpiderGameManager manager() {
        return (SpiderGameManager) game.screen.onBufferOverflow;
    }

    List<Card> column(int i) {
        return manager().cardlist.get(i);
    }

    /** Runs one frame of the render loop, then what it posted. */
    void frame() {
        game.renderView.running = true;
        game.renderView.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch at a point of the frame buffer, through the render view, then a frame. */
    void touch(int action, float x, float y) {
        Bitmap frameBuffer = game.renderView.frameBuffer;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x * game.renderView.getWidth() / frameBuffer.getWidth(), y * game.renderView.getHeight() / frameBuffer.getHeight(), 0);
        game.renderView.dispatchTouchEvent(event);
        frame();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }
}
