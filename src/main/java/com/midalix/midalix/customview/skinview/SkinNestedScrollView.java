/*
 * A NestedScrollView whose background id from XML goes through
 * ChainedCalcUtils.resolveThemeResource at construction. It forwards each scroll change to one
 * optional listener, without positions.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import unnamed.ChainedCalcUtils;

public class SkinNestedScrollView extends NestedScrollView {

    public int backgroundResId;

    public OnScrollChangedListener scrollListener;

    public SkinNestedScrollView(Context context) {
        super(context);
        // With null attributes backgroundResId stays 0, so only that default id is resolved.
        initAttributes(null);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
    }

    /**
     * Every caller's id is resolved here, including the one passed from initAttributes.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public SkinNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Runs after the superclass constructor, so the superclass has already applied the raw XML
     * background, which this may replace. The step is skipped in the layout editor.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }

        if (!isInEditMode()) {
            int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
            if (resId != 0) {
                this.setBackgroundResource(resId);
            }
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged();
    }
}
