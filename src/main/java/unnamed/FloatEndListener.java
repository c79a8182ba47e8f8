package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midalix.midalix.customview.TTFTextNumber;

/**
 * Ends TTFTextNumber.animateFloatRange on its end value, written like the frames before it (whole
 * numbers, with a leading zero below 10).
 */
public final class FloatEndListener extends AnimatorListenerAdapter {
    public final TTFTextNumber textView;
    public final float end;

    public FloatEndListener(TTFTextNumber textView, float end) {
        this.textView = textView;
        this.end = end;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String text = HashrateFormatter.formatDecimal(end, 0);
        textView.setText(end < 10.0F ? "0" + text : text);
    }
}
