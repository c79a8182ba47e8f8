/*
 * A ScrollView that, outside the layout editor, themes its background from the XML id. On each
 * scroll it reports the new vertical offset to one optional listener.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ChainedCalcUtils;

public class SkinScrollView extends ScrollView {

    public int backgroundResId;

    public OnScrollChangedListener scrollListener;

    public SkinScrollView(Context context) {
        super(context);
        // No attributes here, so backgroundResId stays 0 when it is resolved.
        initAttributes(null);
    }

    public SkinScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);

        }

        // In the editor, the superclass background is left as inflated.
        if (!isInEditMode()) {
            int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
            if (resId != 0) {
                this.setBackgroundResource(resId);
            }
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new top offset t goes out; the horizontal and previous offsets are dropped.
            scrollListener.onScrollChanged2(t);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(int currentY);
    }

}
