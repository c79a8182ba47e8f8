/*
 * Image view whose zoom state lives in a PhotoViewAttacher: it draws through a matrix, and each
 * new image or changed frame calls attacher.update() so the transform is recomputed.
 */
package com.midalix.midalix.customview.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PhotoViewAttacher;

/**
 * Image view that zooms with a pinch or a double tap and pans while zoomed (the touch handling is
 * in PhotoViewAttacher). A click listener is called on a confirmed single tap.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned only after super(...) returns, so image setters that the superclass constructor
        // calls (for example for a layout src) find it null; hence their null checks.
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept by the attacher instead of the view, so the view's own click
        // handling never calls it.
        attacher.onClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    public float getScale() {
        return attacher.getScale();
    }
}
