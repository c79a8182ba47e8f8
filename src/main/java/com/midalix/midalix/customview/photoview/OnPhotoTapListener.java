package com.midalix.midalix.customview.photoview;

/**
 * Takes no arguments, so no tap position on the photo is passed.
 */
public interface OnPhotoTapListener {

    /**
     * A callback for when the user taps on the photo.
     */
    void onPhotoTap();
}
