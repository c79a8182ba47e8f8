package com.midalix.midalix.customview.photoview;

/**
 * Takes no arguments, so no tap position on the view is passed.
 */
public interface OnViewTapListener {

    /**
     * A callback for when the user taps on the view.
     */
    void onViewTap();
}
