/*
 * Applies a pinch scale step to a PhotoViewAttacher. It notifies the attacher's scale listener,
 * post-scales its suppMatrix about the focal point, and then has the attacher check and redisplay
 * the matrix.
 */
package com.midalix.midalix.customview.photoview;

import unnamed.PhotoViewAttacher;

public final class PhotoScaleHandler implements OnGestureListener {

    public final PhotoViewAttacher photoView;

    public PhotoScaleHandler(PhotoViewAttacher photoView) {
        this.photoView = photoView;
    }

    public final void onScale(float scaleFactor, float focusX, float focusY) {
        PhotoViewAttacher pv = photoView;
        // At or above maximumScale only factors below 1 pass, so zooming out always stays
        // possible.
        if ((pv.getScale() < pv.maximumScale) || (scaleFactor < 1f)) {
            OnScaleChangedListener scaleChangeListener = pv.scaleChangeListener;
            if (scaleChangeListener != null) {
                scaleChangeListener.onScaleChanged();
            }
            pv.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            pv.checkAndDisplayMatrix();
        }
    }
}
