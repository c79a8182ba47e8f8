/*
 * A RelativeLayout that themes its background from the android:background attribute and can
 * reapply it through refreshSkin. It notifies one optional listener when its height changes.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ChainedCalcUtils;

public class SkinRelativeLayout extends RelativeLayout {

    public int backgroundResId;


    /**
     * Instances built in code start with backgroundResId 0 and no skin applied.
     */
    public SkinRelativeLayout(Context context) {
        super(context);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }

        if (!isInEditMode()) {
            applySkin();
        }

    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (heightChangedListener != null) {
            // Width-only changes are ignored. Going from 300x200 to 400x200 fires nothing, while
            // 300x200 to 300x250 fires once.
            if (h != oldh) {
                heightChangedListener.onHeightChanged();
            }
        }
    }

    /**
     * Called from the XML constructor outside the editor, and from refreshSkin. A resolved id of 0
     * keeps the current background.
     */
    public final void applySkin() {
        int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
        if (resId != 0) {
            this.setBackgroundResource(resId);
        }

    }

    public final void refreshSkin() {
        applySkin();
    }

    public OnHeightChangedListener heightChangedListener;

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.heightChangedListener = listener;
    }

    public interface OnHeightChangedListener {
        void onHeightChanged();
    }
}
