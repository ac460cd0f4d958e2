package com.zalnetix.SpiderSolitaire.Spider;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetix.SpiderSolitaire.Card;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

    /** Lays column i anew, lowest card first: "kind:number", face down with a leading "-". */
    void lay(int i, String... cards) {
        List<Card> column = column(i);
        column.clear();
        for (String card : cards) {
            String[] part = card.replace("-", "").split(":");
            column.add(new Card(SpiderAssets.cardlistRectangle[i], Integer.parseInt(part[0]), Integer.parseInt(part[1]), card.startsWith("-")));
        }
        Move.intervalResize(column);
    }

    /** Drags from the visible top strip of a column's card to the last card of another column. */
    void drag(int from, int index, int to) {
        Card card = column(from).get(index);
        touch(MotionEvent.ACTION_DOWN, card.rectangle.centerX, card.rectangle.top + 5);
        Card target = column(to).isEmpty() ? null : column(to).get(column(to).size() - 1);
        float x = SpiderAssets.cardlistRectangle[to].centerX, y = target == null ? SpiderAssets.cardlistRectangle[to].top + 5 : target.rectangle.centerY;
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String toast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }
}
