package com.midalix.midalix.customview.photoview;

/**
 * Takes no arguments, so no tap coordinates reach the listener.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     */
    void onOutsidePhotoTap();
}
