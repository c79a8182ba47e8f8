/*
 * Handles double taps and confirmed single taps for a zoomable photo view, reading and changing
 * scale state held on the shared PhotoViewAttacher. A double tap steps the zoom to medium, then to
 * maximum, then back to minimum, centred on the tap point. A single tap notifies the click and
 * view-tap listeners. It then notifies the photo-tap or the outside-photo-tap listener, depending
 * on whether the tap landed on the displayed image.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.customview.photoview.OnOutsidePhotoTapListener;
import com.midalix.midalix.customview.photoview.OnPhotoTapListener;
import com.midalix.midalix.customview.photoview.OnViewTapListener;

public final class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener  {
    public final PhotoViewAttacher photoView;


    public PhotoViewGestureListener(PhotoViewAttacher attacher) {
        this.photoView = attacher;
    }


    public final boolean onDoubleTap(MotionEvent ev) {
        PhotoViewAttacher photoView = this.photoView;

        // An ArrayIndexOutOfBoundsException from scaling is caught and ignored, and the double tap
        // is still reported as handled.
        try {
            float scale = photoView.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Example with medium 2 and maximum 3: scale 1.5 zooms to 2, scale 2.5 zooms to 3, and
            // scale 3 or more returns to minimum.
            if (scale < photoView.mediumScale) {
                photoView.setScale(photoView.mediumScale, x, y, true);
            } else if (scale >= photoView.mediumScale && scale < photoView.maximumScale) {
                photoView.setScale(photoView.maximumScale, x, y, true);
            } else {
                photoView.setScale(photoView.minimumScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        return true;
    }

    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        PhotoViewAttacher photoView = this.photoView;

        View.OnClickListener clickListener = photoView.onClickListener;

        if (clickListener != null) {
            clickListener.onClick(photoView.imageView);

        }

        // The matrix bounds are checked before the display rect is read, so the hit test below
        // works on the matrix state after that check.
        photoView.checkMatrixBounds();

        RectF displayRect = photoView.getDisplayRect(photoView.getDrawMatrix());
        float x = e.getX();
        float y = e.getY();
        OnViewTapListener viewTapListener = photoView.viewTapListener;

        if (viewTapListener != null) {
            viewTapListener.onViewTap();

        }

        // With a null display rect, neither photo-tap listener fires and the tap is reported as
        // not consumed.
        if (displayRect != null) {
            if (displayRect.contains(x, y)) {
                displayRect.width();
                displayRect.height();
                OnPhotoTapListener photoTapListener = photoView.photoTapListener;

                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap();
                }

                // Only a tap inside the displayed image returns true; a tap outside it, even with
                // a listener notified, returns false.
                return true;
            }


            OnOutsidePhotoTapListener outsidePhotoTapListener = photoView.outsidePhotoTapListener;

            if (outsidePhotoTapListener != null) {
                outsidePhotoTapListener.onOutsidePhotoTap();

            }

        }

        return false;
    }
}
