/*
 * Relative layout whose child dragView can be dragged by its icMove handle. Touches that start on
 * the handle are intercepted and fed to a ViewDragHelper, which moves dragView while keeping it
 * inside the layout.
 */
package com.zalnetix.SpiderSolitaire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.galvira.myframework.math.HitTest;
import com.galvira.myframework.math.Rectangle;

public class DragLayout extends RelativeLayout{

    public Rectangle rect;
    public final ViewDragHelper viewDragHelper;
    public View icMove;
    public View dragView;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only dragView is dragged, and it stays inside this layout.
        ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == dragView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // For a 1000-wide layout and a 300-wide child, a left of 800 becomes 700 and a
                // left of -50 becomes 0.
                return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.max(0, Math.min(top, getHeight() - child.getHeight()));
            }
        };

        viewDragHelper = new ViewDragHelper(this.getContext(), this, callback);
        viewDragHelper.mTouchSlop = (int) (1 * viewDragHelper.mTouchSlop);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist among the inflated children; the touch handling reads them without
        // null checks.
        icMove = findViewById(R.id.ic_move);
        dragView = findViewById(R.id.drag_view);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Handle bounds in this layout's coordinates, taken at each press: the left is offset by
        // icMove's position inside dragView, and the top is dragView's own top.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
            rect = new Rectangle(dragView.getLeft() + icMove.getLeft(), dragView.getTop(),
                    icMove.getWidth(), icMove.getHeight());

        if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
            viewDragHelper.cancel();
            return false;
        }

        // Intercepting only touches on the handle lets taps elsewhere reach dragView's children.
        return HitTest.pointInRectangle(rect, event.getX(), event.getY());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean is = false;
        try {
            // Exceptions from the helper are swallowed, and the event is then reported as not
            // handled.
            viewDragHelper.processTouchEvent(event);
            is = true;
        }catch (Exception ignored) {
        }

        return is;
    }
}
