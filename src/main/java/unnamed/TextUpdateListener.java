package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.TTFTextReSize;

/**
 * Frames of TTFTextReSize's amount animations, in the same two forms AmountTextAnimatorListener
 * ends on: mode 0 "<amount> <unit>" with six decimals, otherwise "≈ <unit> <amount>".
 */
public final class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TTFTextReSize textView;
    public final String unit;
    public final int mode;

    public TextUpdateListener(TTFTextReSize textView, String unit, int mode) {
        this.textView = textView;
        this.unit = unit;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        double value = (Float) animator.getAnimatedValue();
        if (mode == 0) {
            textView.setText(HashrateFormatter.formatDecimal(value, 6) + " " + unit);
        } else {
            textView.setText("\u2248 " + unit + " " + HashrateFormatter.formatValue(value));
        }
    }
}
