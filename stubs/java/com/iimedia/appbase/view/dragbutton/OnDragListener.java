package com.iimedia.appbase.view.dragbutton;

/** Stand-in for the maker's base library (not served): what a DragButton reports. */
public interface OnDragListener {
    void onPressed(boolean pressed);

    void onClick();

    void onDragStart(int distance);

    void onDragMove(int distance);

    void onReleased(boolean dragged);

    void onDragStop(int distance);

    void onDragReset(int distance);
}
