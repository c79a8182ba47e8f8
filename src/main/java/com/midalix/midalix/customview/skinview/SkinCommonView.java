/*
 * A plain view whose background goes through ChainedCalcUtils.resolveThemeResource. refreshSkin
 * reapplies it on demand from the id captured in XML.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ChainedCalcUtils;

public class SkinCommonView extends View {

    public int backgroundResId;

    public SkinCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the view keeps the background set by the superclass, and no theme
        // lookup runs.
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }

        applySkin();
    }

    /**
     * A resolved id of 0 leaves the current background untouched.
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

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }

    /**
     * Needs layout params to exist already, for instance after the view is added to a parent.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = width;
        this.setLayoutParams(params);
    }

    public SkinCommonView(Context context) {
        super(context);

        if (isInEditMode()) {
            return;
        }

        applySkin();
    }
}
