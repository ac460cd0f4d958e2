/*
 * Queues each key press and release on a view as a pooled Input.KeyEvent in keyEventsBuffer,
 * guarded by the handler's own lock.
 */
package com.galvira.myframework.imp;

import android.view.KeyEvent;
import android.view.View;

import com.galvira.myframework.Input;
import com.galvira.myframework.Pool;

import java.util.ArrayList;

/**
 * Records the view's keys in keyEventsBuffer the way MultiTouchHandler records touches. No key is
 * consumed, so the back key still reaches the activity.
 */
public final class KeyboardHandler implements View.OnKeyListener {
    public final Pool<Input.KeyEvent> keyEventPool = new Pool<>();
    public final ArrayList<Input.KeyEvent> keyEvents = new ArrayList<>();
    public final ArrayList<Input.KeyEvent> keyEventsBuffer = new ArrayList<>();

    public KeyboardHandler(final View view) {
        view.setOnKeyListener(this);
        // The view must be focusable and focused, or key events are not delivered to its listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Other actions, such as ACTION_MULTIPLE, are ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
            synchronized (this) {
                final ArrayList<Input.KeyEvent> pool = keyEventPool.freeList;
                // Takes the last free event when the pool has one, otherwise allocates; both of
                // its fields are overwritten below.
                final Input.KeyEvent keyEvent = pool.isEmpty() ? new Input.KeyEvent() : pool.remove(pool.size() - 1);
                keyEvent.type = event.getAction() == KeyEvent.ACTION_DOWN ? Input.KeyEvent.KEY_DOWN : Input.KeyEvent.KEY_UP;
                keyEvent.keyCode = keyCode;
                keyEventsBuffer.add(keyEvent);
            }
        }
        return false;
    }
}
