/*
 * Turns a drag on the main activity's drag button into opening the comment-recording screen: a
 * move of more than 5 sets a flag on the activity, and the release that follows clears the flag
 * and starts RecordCommendActivity. Press, click, start, stop and reset events do nothing.
 */
package com.solrovia.wenwen;

import com.iimedia.appbase.view.dragbutton.OnDragListener;
import com.solrovia.wenwen.activity.RecordCommendActivity;

class DragListener implements OnDragListener {
    final MainActivity activity;

    DragListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPressed(boolean pressed) {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDragStart(int distance) {
    }

    @Override
    public void onDragMove(int distance) {
        // A move of 5 or less leaves the flag as it was; 6 or more sets it, and it stays set until
        // a release consumes it.
        if (distance > 5)
            activity.dragMoved = true;
    }

    @Override
    public void onReleased(boolean dragged) {
        if (activity.dragMoved) {
            // Clearing the flag before launching means a later release without a new move of more
            // than 5 opens nothing.
            activity.dragMoved = false;
            RecordCommendActivity.start(activity.context);
        }
    }

    @Override
    public void onDragStop(int distance) {
    }

    @Override
    public void onDragReset(int distance) {
    }
}
