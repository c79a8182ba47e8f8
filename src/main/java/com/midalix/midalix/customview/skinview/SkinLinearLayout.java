/*
 * A LinearLayout that themes its background from the android:background attribute and reapplies it
 * through refreshSkin. It also remembers the last touch event dispatched to it and signals size
 * changes to one optional listener.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.ChainedCalcUtils;

public class SkinLinearLayout extends LinearLayout {

    public int backgroundResId;

    public OnSizeChangedListener sizeChangedListener;

    /**
     * No attributes here, so backgroundResId stays 0, and no skin is applied until an id is
     * assigned and refreshSkin runs.
     */
    public SkinLinearLayout(Context context) {
        super(context);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }

        if (!isInEditMode()) {
            applySkin();
        }
    }

    public final void applySkin() {
        int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);

        if (resId != 0) {
            this.setBackgroundResource(resId);
        }
    }

    public final void refreshSkin() {
        applySkin();
    }

    /**
     * Null until the first touch. Each dispatch overwrites it before the children see the event.
     */
    public MotionEvent motionEvent;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        motionEvent = ev;
        return super.dispatchTouchEvent(ev);
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    /**
     * Called after every size change; no sizes are passed on to the listener.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged2();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged2();
    }
}
