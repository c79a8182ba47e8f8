/*
 * A ViewPager that reports the start and end of touches to an optional listener and can have
 * paging switched off. dispatchTouchEvent notifies the listener before normal dispatch.
 * onInterceptTouchEvent and onTouchEvent refuse touches when swiping is disabled or when the pager
 * sits on item 0 with no children. setEnabled is repurposed to toggle swiping, and attach and
 * detach events go to the same listener.
 */
package com.midalix.midalix.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StrongViewPager extends ViewPager {

    public final Context context;

    public boolean swipeEnabled = true;

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener touchEventListener) {
        this.touchListener = touchEventListener;
    }

    public OnDispatchTouchEventListener touchListener;

    public StrongViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public StrongViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is compared without masking, so multi-touch pointer events fall to default;
        // CANCEL is reported as a touch-up so an interrupted gesture still ends with onTouchUp.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns false when swiping is off, or when the pager is on item 0 with no child views;
        // otherwise ViewPager decides.
        return swipeEnabled ? (getCurrentItem() == 0 && getChildCount() == 0) ? false : super.onInterceptTouchEvent(event) : false;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // An IndexOutOfBoundsException from ViewPager's touch handling is logged, and the touch is
        // reported as unhandled.
        try {
            return swipeEnabled ? (getCurrentItem() == 0 && getChildCount() == 0) ? false : super.onTouchEvent(event) : false;
        } catch (IndexOutOfBoundsException ex){
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only toggles swiping; the superclass is not called, so the view's own enabled state
        // doesn't change.
        this.swipeEnabled = enabled;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (touchListener != null) {
            touchListener.onAttachedToWindow();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only let the pager detach itself when the hosting activity is finishing.
        if (context != null && context instanceof Activity && ((Activity)context).isFinishing()) {
            super.onDetachedFromWindow();
        }
        // The listener hears about every detach, whether or not super ran.
        if (touchListener != null) {
            touchListener.onDetachedFromWindow();
        }
    }

    public interface OnDispatchTouchEventListener {
        void onTouchDown();

        void onTouchUp();

        void onAttachedToWindow();

        void onDetachedFromWindow();
    }
}
