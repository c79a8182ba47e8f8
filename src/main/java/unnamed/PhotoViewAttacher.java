/*
 * Keeps three matrices: the fit computed by update, the user's zoom and pan, and their product,
 * which is what the ImageView draws. Gestures change suppMatrix and then go through
 * checkAndDisplayMatrix, which clamps it against the view before pushing the product. update has
 * to run once the view has a size and a drawable; until then baseMatrix stays identity. The
 * constructor installs this object as the view's touch listener, so creating an instance takes
 * over the view's touch handling.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.customview.photoview.OnOutsidePhotoTapListener;
import com.midalix.midalix.customview.photoview.OnPhotoTapListener;
import com.midalix.midalix.customview.photoview.OnScaleChangedListener;
import com.midalix.midalix.customview.photoview.OnViewTapListener;
import com.midalix.midalix.customview.photoview.PhotoScaleHandler;

/**
 * Touch handling of PhotoView: the image is fitted into the view (baseMatrix) and the user's zoom
 * and pan are kept in suppMatrix. A pinch scales through PhotoScaleHandler up to maximumScale, a
 * double tap steps minimum -> medium -> maximum (PhotoViewGestureListener), a drag pans a zoomed
 * image, and checkMatrixBounds keeps the image covering the view where it can.
 */
public final class PhotoViewAttacher implements View.OnTouchListener {
    public final ImageView imageView;
    /**
     * Reset on every update and rebuilt only when the drawable and padded view both have positive
     * sizes.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Applied after baseMatrix; getScale reads its scale, so 1 means the fitted size.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Reused buffer overwritten by each getDrawMatrix call, so a reference kept across calls sees
     * later values.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so each call overwrites the rectangle returned by the previous
     * one.
     */
    public final RectF displayRect = new RectF();

    /**
     * A minimum of 1 is the fitted size; setScale refuses any value outside minimumScale to
     * maximumScale.
     */
    public float minimumScale = 1.0f;
    public float mediumScale = 1.75f;
    public float maximumScale = 3.0f;

    public View.OnClickListener onClickListener;
    public OnViewTapListener viewTapListener;
    public OnPhotoTapListener photoTapListener;
    public OnOutsidePhotoTapListener outsidePhotoTapListener;
    public OnScaleChangedListener scaleChangeListener;

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final PhotoScaleHandler scaleHandler;
    /**
     * Previous pointer position, used to turn each move into a pan delta.
     */
    public float lastTouchX, lastTouchY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleHandler = new PhotoScaleHandler(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A degenerate pinch reporting NaN or infinity is dropped; returning false lets
                // the detector keep accumulating from its previous span.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                scaleHandler.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new PhotoViewGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event before the manual pan logic, so pinches and double taps
        // are recognised alongside drag tracking.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs one finger, no pinch in progress and a zoom above the minimum; at
                // the fitted scale a drag moves nothing but still updates the last position.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && getScale() > minimumScale) {
                    suppMatrix.postTranslate(event.getX() - lastTouchX, event.getY() - lastTouchY);
                    checkAndDisplayMatrix();
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the other becomes the reference so the next move
                // does not jump; if index 0 lifts, pointer 1 is used.
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = event.getX(remainingIndex);
                lastTouchY = event.getY(remainingIndex);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch that ended below the minimum springs back to it.
                if (getScale() < minimumScale) {
                    setScale(minimumScale, v.getWidth() / 2f, v.getHeight() / 2f, false);
                }
                break;
        }
        // Always consumes the event, so the view's own touch and click handling never receives it.
        return true;
    }

    /**
     * Fits the drawable into the view again and drops any zoom (after a new image or size).
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // Padding is excluded from the fit target.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio and centres the result; a 200x100 image in a 400x400
            // view scales by 2 to 400x200 and shifts down by 100.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        // Any zoom or pan is dropped, so the new fit starts at scale 1.
        suppMatrix.reset();
        imageView.setImageMatrix(getDrawMatrix());
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * The drawable's bounds after the matrix, or null without a drawable.
     */
    public RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Scale is the length of the matrix's first column, measured on X only; a plain scale of 2
        // gives sqrt(4 + 0) = 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to scale around (focusX, focusY); animate is accepted for the callers, the change is
     * applied at once.
     */
    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        // Out-of-range requests are ignored rather than clamped; 3.5 with maximumScale 3 leaves
        // the zoom unchanged.
        if (scale < minimumScale || scale > maximumScale) {
            return;
        }
        // setScale replaces the whole matrix, so any earlier pan is discarded before the bounds
        // check.
        suppMatrix.setScale(scale, scale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    public void checkAndDisplayMatrix() {
        // Without a drawable checkMatrixBounds returns false and nothing is pushed to the view.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Moves the image back so it covers the view where it is large enough, and centres it where it
     * is smaller. False without a drawable.
     */
    public boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        // Uses the full view size, padding included, unlike the fit in update.
        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float deltaX;
        float deltaY;
        // A shorter image is centred; a taller one moves only when an edge leaves a gap. A view of
        // 400 and an image of 300 at top 20 give deltaY = 50 - 20 = 30.
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        } else {
            deltaY = 0;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        } else {
            deltaX = 0;
        }
        // The correction goes into suppMatrix, so the caller's next getDrawMatrix already includes
        // it.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }
}
