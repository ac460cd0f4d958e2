/*
 * Turns each down, up, cancel and move on a view into a pooled Input.TouchEvent. Its position is
 * converted to frame-buffer pixels, and it is appended to touchEventsBuffer under this object's
 * lock.
 */
package com.galvira.myframework.imp;

import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.Input;
import com.galvira.myframework.Pool;

import java.util.ArrayList;

/**
 * Records the view's touches, scaled to the frame buffer, in touchEventsBuffer; the render loop
 * takes them under this object's lock and gives them back to touchEventPool.
 */
public final class MultiTouchHandler implements View.OnTouchListener {
    public final Pool<Input.TouchEvent> touchEventPool = new Pool<>();
    public final ArrayList<Input.TouchEvent> touchEvents = new ArrayList<>();
    public final ArrayList<Input.TouchEvent> touchEventsBuffer = new ArrayList<>();
    /**
     * The frame buffer's size, the target of the coordinate scaling.
     */
    public final int width, height;

    public MultiTouchHandler(final View view, final int width, final int height) {
        this.width = width;
        this.height = height;
        view.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = Input.TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // A cancelled gesture is recorded as a lift.
            case MotionEvent.ACTION_CANCEL:
                type = Input.TouchEvent.TOUCH_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                type = Input.TouchEvent.TOUCH_DRAGGED;
                break;
            default:
                // Any other action is dropped but still reported as handled.
                return true;
        }
        synchronized (this) {
            final ArrayList<Input.TouchEvent> pool = touchEventPool.freeList;
            final Input.TouchEvent touchEvent = pool.isEmpty() ? new Input.TouchEvent() : pool.remove(pool.size() - 1);
            // For ACTION_MOVE this index is 0, so a drag records only the first pointer's
            // position.
            final int index = event.getActionIndex();
            touchEvent.type = type;
            // View-to-frame-buffer scaling: on a 640-wide view with a 1280-wide buffer, x 100
            // becomes 200.
            touchEvent.x = event.getX(index) * width / view.getWidth();
            touchEvent.y = event.getY(index) * height / view.getHeight();
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true for the down is what keeps the gesture's later moves and ups coming to
        // this listener.
        return true;
    }
}
