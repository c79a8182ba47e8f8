/*
 * Sets the layout's opacity once, at construction, from the shared ChainedCalcUtils.themeMode.
 * There is no refresh method, so built views keep their alpha if the mode changes later.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.ChainedCalcUtils;

public class SkinTextInputLayout extends TextInputLayout {


    public SkinTextInputLayout(Context context) {
        super(context);

        // dimmed in theme mode 10002
        if (ChainedCalcUtils.themeMode == 10002) {
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
        }
    }

    public SkinTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs after the superclass has applied XML attributes, so it overrides any alpha set
        // there.
        if (ChainedCalcUtils.themeMode == 10002) {
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
        }
    }

}
