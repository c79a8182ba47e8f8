package com.midalix.midalix.customview.photoview;

/**
 * Takes no arguments; no drag offsets reach the listener.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the view is dragged.
     */
    void onViewDrag();
}
