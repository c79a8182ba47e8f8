package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midalix.midalix.customview.TTFTextNumber;

/**
 * Ends TTFTextNumber.animateValue on the exact value: the animation runs on floats, which lose
 * digits, so the last frame is replaced by the value parsed as a double.
 */
public final class NumberEndListener extends AnimatorListenerAdapter {
    public final int decimal;
    public final int kind;
    public final TTFTextNumber textView;
    public final String value;

    public NumberEndListener(int decimal, int kind, TTFTextNumber textView, String value) {
        this.decimal = decimal;
        this.kind = kind;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setText(HashrateFormatter.formatDecimal(Double.parseDouble(value), decimal));
    }
}
