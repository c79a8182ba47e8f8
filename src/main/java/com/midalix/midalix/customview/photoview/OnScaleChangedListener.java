package com.midalix.midalix.customview.photoview;

/**
 * PhotoScaleHandler calls this before postScale changes the matrix.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     */
    void onScaleChanged();
}
