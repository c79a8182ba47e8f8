/*
 * A HorizontalScrollView that, on every touch event, clears any earlier request that its parent
 * not intercept touches, so an enclosing view can still take the gesture.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CusHorizontalScrollView extends HorizontalScrollView {
    public CusHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        //允许父view拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(false);
        // Super runs after the reset, so a no-intercept request made while this event is handled
        // lasts until the next event clears it.
        return super.dispatchTouchEvent(ev);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
    }
}
