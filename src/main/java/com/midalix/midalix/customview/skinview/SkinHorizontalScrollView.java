/*
 * A horizontal scroller that themes its background like the other skin views. It reports scroll
 * changes and size changes to at most one listener each. Both listeners are optional and are
 * replaced by their setters, and neither constructor checks edit mode.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ChainedCalcUtils;

public class SkinHorizontalScrollView extends HorizontalScrollView {

    public int backgroundResId;

    public OnScrollChangedListener scrollChangedListener;

    public SkinHorizontalScrollView(Context context) {
        super(context);
        // backgroundResId is still 0 here, so this resolves the default id rather than one from
        // XML.
        int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
        if (resId != 0) {
            this.setBackgroundResource(resId);
        }
    }

    public SkinHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }
        int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
        if (resId != 0) {
            this.setBackgroundResource(resId);
        }
    }

    /**
     * Tells the listener that scrolling happened without passing positions, so the listener must
     * read getScrollX itself.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged();
        }
    }


    /**
     * Fires on every size change, including height-only ones, yet passes only the new width.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onWidthChanged(w);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    /**
     * Passing null stops scroll notifications.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }


    public OnSizeChangedListener sizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onWidthChanged(int newWidth);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged();
    }

}
