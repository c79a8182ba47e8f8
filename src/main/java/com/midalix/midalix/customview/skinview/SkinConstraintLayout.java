/*
 * A ConstraintLayout that, outside the layout editor, re-sets the android:background resource from
 * XML through ChainedCalcUtils.resolveThemeResource. It has no refresh method, so the lookup
 * happens once, at inflation.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ChainedCalcUtils;

public class SkinConstraintLayout extends ConstraintLayout {

    public int backgroundResId;

    /**
     * Instances built in code get no theme lookup here; only later setBackgroundResource calls are
     * resolved.
     */
    public SkinConstraintLayout(Context context) {
        super(context);
    }

    public SkinConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (attributeSet != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            // Yields 0 when the attribute is absent or is not a resource reference.
            backgroundResId = attributeSet.getAttributeResourceValue(namespace, "background", 0);
        }

        if (!isInEditMode()) {
            int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
            if (resId != 0) {
                this.setBackgroundResource(resId);
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }
}
