package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ChainedCalcUtils;

/**
 * Image view whose image and background resources are mapped to the current skin's variants,
 * both from the layout and from setImageResource / setBackgroundResource.
 */
public class SkinImageView extends AppCompatImageView {

    public int imageResId;
    public int backgroundResId;

    public SkinImageView(Context context) {
        super(context);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            // 0 when the attribute is absent or is not a resource reference.
            imageResId = attrs.getAttributeResourceValue(namespace, "src", 0);
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);
        }

        if (!isInEditMode()) {
            applySkin();
        }
    }

    public final void applySkin() {
        int resId = ChainedCalcUtils.resolveThemeResource(imageResId);
        if (resId != 0) {
            super.setImageResource(resId);
        }
        resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
        if (resId != 0) {
            super.setBackgroundResource(resId);
        }
    }

    public final void refreshImage() {
        applySkin();
    }

    public final void refreshSkin() {
        applySkin();
    }

    public final void updateSkin() {
        applySkin();
    }

    /**
     * The id is kept so a later skin change maps it again.
     */
    @Override
    public void setImageResource(int resId) {
        imageResId = resId;
        super.setImageResource(ChainedCalcUtils.resolveThemeResource(resId));
    }

    @Override
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resId));
    }
}
