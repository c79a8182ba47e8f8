/*
 * Static interpolation helpers, plus shared ease and linear interpolator instances that callers
 * can reuse.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolationUtils {
    public static final StepInterpolator easeIn = new StepInterpolator(1);
    public static final StepInterpolator easeInOut = new StepInterpolator(StepInterpolator.DEFAULT_VALUES);
    public static final StepInterpolator easeOut = new StepInterpolator(0);
    public static final LinearInterpolator linear = new LinearInterpolator();

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float f, float f2, float f3) {
        return StringUtils.subtractMultiplyAdd(f2, f, f3, f);
    }

    /**
     * Clamps at the range ends: f5 at or below f3 yields f, and f5 at or above f4 yields f2.
     * Otherwise f5 is rescaled to a fraction, so f3=0, f4=10, f5=5 passes 0.5 to lerp.
     */
    public static float lerpClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static int lerpInt(int v, float v1, int v2) {
        return v + Math.round(v1 * ((float) (v2 - v)));
    }
}
