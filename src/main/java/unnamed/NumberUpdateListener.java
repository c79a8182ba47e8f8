/*
 * Writes each animated frame as text; the float rounding of the frames is corrected at the end by
 * NumberEndListener.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.TTFTextNumber;

/**
 * Shows each frame of TTFTextNumber.animateValue with the view's decimal places.
 */
public final class NumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TTFTextNumber textView;
    public final int decimal;

    public NumberUpdateListener(TTFTextNumber textView, int decimal) {
        this.textView = textView;
        this.decimal = decimal;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float animator; an integer one would throw ClassCastException here.
        float value = (Float) animator.getAnimatedValue();
        textView.setText(HashrateFormatter.formatDecimal(value, decimal));
    }
}
