/*
 * Drags the child under a down touch, when the callback captures it, by the clamped offsets of
 * later moves past the touch slop.
 */
package androidx.customview.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.customview's ViewDragHelper (not served by Maven Central): a touch that
 * goes down on a child the callback captures drags that child, once it has moved mTouchSlop,
 * to the positions the callback clamps.
 */
public class ViewDragHelper {
    public abstract static class Callback {
        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }

    public int mTouchSlop;
    private final ViewGroup parent;
    private final Callback callback;
    private View captured;
    private boolean dragging;
    private float lastX, lastY;

    /**
     * This constructor is public here, while the library's is private and reached only through
     * ViewDragHelper.create.
     */
    public ViewDragHelper(Context context, ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void cancel() {
        captured = null;
        dragging = false;
    }

    public void processTouchEvent(MotionEvent event) {
        final float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancel();
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    final View child = parent.getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        if (callback.tryCaptureView(child, event.getPointerId(0))) captured = child;
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (captured == null) break;
                final int dx = (int) (x - lastX), dy = (int) (y - lastY);
                if (!dragging && Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) break;
                dragging = true;
                captured.offsetLeftAndRight(callback.clampViewPositionHorizontal(captured, captured.getLeft() + dx, dx) - captured.getLeft());
                captured.offsetTopAndBottom(callback.clampViewPositionVertical(captured, captured.getTop() + dy, dy) - captured.getTop());
                lastX += dx;
                lastY += dy;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
    }
}
