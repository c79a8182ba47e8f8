/*
 * Shows a number either at once, formatted to a set count of decimals, or counting up from zero
 * through ValueAnimator listeners. Both paths store the value string and the decimals, which
 * getCurrentValue and getDecimal return. The float range animation leaves them unchanged.
 */
package com.midalix.midalix.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.AnimatedValueUpdater;
import unnamed.FloatEndListener;
import unnamed.HashrateFormatter;
import unnamed.NumberEndListener;
import unnamed.NumberUpdateListener;
import unnamed.StringUtils2;

public class TTFTextNumber extends TTFTextView {

    public String valueText;
    public int decimalPlaces;

    public TTFTextNumber(Context context) {
        super(context);
    }

    public TTFTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurrentValue() {
        // Reads as 0 before any value has been set.
        return TextUtils.isEmpty(valueText) ? "0" : valueText;
    }

    public int getDecimal() {
        return decimalPlaces;
    }

    // Animates from 0 up to the value, shown with the given number of decimals
    public final void animateValue(final int decimal, String value) {
        // Null or empty input counts as 0. Any other string must parse as a float, or parseFloat
        // throws before the animator starts.
        String result = StringUtils2.isNullOrEmpty(value) ? "0" : value;
        valueText = result;
        decimalPlaces = decimal;

        ValueAnimator animator = ValueAnimator.ofFloat(0, Float.parseFloat(result));
        // The count runs for 1000 ms, and the end listener also receives the original string and
        // the decimals.
        animator.setDuration(1000);
        animator.addUpdateListener(new NumberUpdateListener(this, decimal));

        animator.addListener(new NumberEndListener(decimal, 4, TTFTextNumber.this, result));
        animator.start();

    }

    /**
     * Waits 1400 ms before counting from start to end, and returns the animator so callers can
     * cancel it.
     */
    public final ValueAnimator animateFloatRange(int durationMillis, float start, float end){


        ValueAnimator animator = ValueAnimator.ofFloat(start,end);


        animator.setDuration(durationMillis);
        animator.addUpdateListener(new AnimatedValueUpdater(this, 12));
        animator.addListener(new FloatEndListener(this, end));
        animator.setStartDelay(1400);
        animator.start();

        return animator;
    }

    // The same two under the argument order other callers use.
    public final void animateNumber(String value, int decimal) {
        animateValue(decimal, value);
    }

    public final void setValue(String value, int decimal) {
        setFormattedValue(decimal, value);
    }

    public final void setNumber(String value, int decimal) {
        setFormattedValue(decimal, value);
    }

    public final void setFormattedValue(final int decimal, String value){
        String result = StringUtils2.isNullOrEmpty(value) ? "0" : value;
        valueText = result;
        decimalPlaces = decimal;
        // The fields are updated before parsing, so a non-numeric string makes parseDouble throw
        // after valueText already holds it.
        setText(HashrateFormatter.formatDecimal(Double.parseDouble(result),decimal));
    }

}
