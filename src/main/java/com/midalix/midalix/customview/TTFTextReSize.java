/*
 * Keeps text on one line and shrinks its paint's text size one pixel at a time until a string
 * fits, then counts a value up from zero with an animator whose listeners write the text.
 * onMeasure records the width the animated methods fit against, so the view must be measured
 * before they are called. The shrinking is never undone, so each later fit starts from the size
 * already reached.
 */
package com.midalix.midalix.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

import unnamed.AmountTextAnimatorListener;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.TextUpdateListener;

public class TTFTextReSize extends TTFTextView {

    public TextPaint textPaint;
    /**
     * Width from the latest onMeasure; it is 0 until the view has been measured.
     */
    public int measuredWidth;

    public TTFTextReSize(Context context) {
        // Every sizing method depends on textPaint, so both constructors set it.
        super(context);
        textPaint = getPaint();
    }

    public TTFTextReSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = getPaint();
        setSingleLine(true);

        // In the layout preview the paint and single-line mode are set, but the typeface is not.
        if(isInEditMode()){ return; }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pfStyle);
        String textStyle = array.getString(R.styleable.pfStyle_textStyle);
        array.recycle();


        if (SettingsPrefs.getLanguageTag().startsWith("zh")) {
            if (textStyle != null && "bold".equals(textStyle)) {
                setTypeface(LocalApplication.pingFangTypeface, Typeface.BOLD);
            } else {
                setTypeface(LocalApplication.pingFangTypeface);
            }
        } else {
            if (textStyle != null && "bold".equals(textStyle)) {
                setTypeface(LocalApplication.sanFranciscoTypeface, Typeface.BOLD);
            } else {
                setTypeface(LocalApplication.sanFranciscoTypeface);
            }
        }

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
    }

    /**
     * Fits against the given width instead of measuredWidth. For example, a string that measures
     * 310 px in a 300 px width is measured again after each 1 px cut, until it measures 300 px or
     * less.
     */
    public final void  shrinkTextToFit(int width, String text){
        float textLength = textPaint.measureText(text);
        while (textLength > width) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            textLength = textPaint.measureText(text);
        }
        setText(text);
    }

    public final void animateApproxValue(double value, String unit, int durationMillis, int startDelayMillis){
        // This label is only measured to pick the text size; the listeners write the text itself
        // while the value counts up.
        String content = StringUtils.join("\u2248 ", unit, " ").append(HashrateFormatter.formatNumber(value)).toString();
        float textLength = textPaint.measureText(content);
        while (textLength > measuredWidth) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            textLength = textPaint.measureText(content);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) value);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new TextUpdateListener(this, unit, 1));
        animator.addListener(new AmountTextAnimatorListener(this, unit, value));
        animator.setStartDelay(startDelayMillis);
        animator.start();
    }


    public final ValueAnimator animateValueWithUnit(double value, String unit, int durationMillis, int startDelayMillis) {

        // The fit is checked against the value with six decimals, then a space, then the unit.
        String content = HashrateFormatter.formatDecimal(value, 6) + " " + unit;

        float textLength = textPaint.measureText(content);
        while (textLength > measuredWidth) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            textLength = textPaint.measureText(HashrateFormatter.formatDecimal(value, 6) + " " + unit);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) value);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new TextUpdateListener(this, unit, 0));
        animator.addListener(new AmountTextAnimatorListener(this, value, unit));
        animator.setStartDelay(startDelayMillis);
        animator.start();

        // Returned so callers can cancel the count or attach to it.
        return animator;
    }


}
