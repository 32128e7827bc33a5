package com.iimedia.appbase.view.dragbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Stand-in for the maker's base library (not served): a button that reports its touches to its
 * OnDragListener, with the distance moved from the press in pixels.
 */
public class DragButton extends Button {
    com.iimedia.appbase.view.dragbutton.OnDragListener listener;
    float downX, downY;
    int distance;
    boolean dragging;

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(com.iimedia.appbase.view.dragbutton.OnDragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
            listener.onPressed(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            distance = (int) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
            if (!dragging)
                listener.onDragStart(distance);
            dragging = true;
            listener.onDragMove(distance);
        } else if (action == MotionEvent.ACTION_UP) {
            listener.onPressed(false);
            listener.onReleased(dragging);
            if (dragging) {
                listener.onDragStop(distance);
                listener.onDragReset(distance);
            } else {
                listener.onClick();
            }
        }
        return true;
    }
}
