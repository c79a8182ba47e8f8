/*
 * Drives a window-insets animation frame by frame. On each ValueAnimator update it stores the raw
 * fraction in the animation state and reads back the interpolated fraction. It then builds an
 * insets value that starts from the start insets and blends each type in typeMask toward the end
 * insets, leaving the other types at their start values. It dispatches that value to the view
 * together with the single animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animationState;
    public final InsetsSnapshot endInsets;
    public final int typeMask;
    public final View view;
    public final InsetsSnapshot startInsets;

    public InsetsAnimationUpdater(InsetsAnimation animationState2, InsetsSnapshot insetsCompat, InsetsSnapshot insetsCompat2, int typeMask2, View view2) {
        this.animationState = animationState2;
        this.startInsets = insetsCompat;
        this.endInsets = insetsCompat2;
        this.typeMask = typeMask2;
        this.view = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction must be stored before the interpolated value is read, or the blend would
        // use the previous frame's progress.
        this.animationState.impl.setFraction(valueAnimator.getAnimatedFraction());
        float fraction = this.animationState.impl.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsUtil.pathInterpolator;
        int sdkInt = Build.VERSION.SDK_INT;
        // pick the builder matching the running platform version
        WindowInsetsConsumerBase insetsConsumerBase;
        // The builder class is picked from the running SDK level, newest first. Each one starts
        // from startInsets.
        if (sdkInt >= 36) {
            insetsConsumerBase = new WindowInsetsConsumerApi36(this.startInsets);
        } else if (sdkInt >= 35) {
            insetsConsumerBase = new WindowInsetsConsumerApi35(this.startInsets);
        } else if (sdkInt >= 34) {
            insetsConsumerBase = new WindowInsetsConsumerApi34(this.startInsets);
        } else if (sdkInt >= 31) {
            insetsConsumerBase = new WindowInsetsConsumerApi31(this.startInsets);
        } else if (sdkInt >= 30) {
            insetsConsumerBase = new WindowInsetsConsumerApi30(this.startInsets);
        } else if (sdkInt >= 29) {
            insetsConsumerBase = new WindowInsetsConsumerApi29(this.startInsets);
        } else {
            insetsConsumerBase = new WindowInsetsConsumerLegacy(this.startInsets);
        }
        // Visits the single-bit type values 1, 2, 4 … 512, ten types in all.
        for (int typeIndex = 1; typeIndex <= 512; typeIndex <<= 1) {
            if ((this.typeMask & typeIndex) == 0) {
                // Types outside typeMask keep their start insets for the whole animation.
                insetsConsumerBase.setInsets(typeIndex, this.startInsets.impl.getInsets(typeIndex));
            } else {
                Insets2 startValue = this.startInsets.impl.getInsets(typeIndex);
                Insets2 endValue = this.endInsets.impl.getInsets(typeIndex);
                float complementaryFraction = 1.0f - fraction;
                // Each side's amount is (start - end) * (1 - fraction) with 0.5 added before
                // truncation. Example: a top of 100 going to 0 at fraction 0.25 gives (int)(75.5)
                // = 75. At fraction 1 every amount is 0.
                insetsConsumerBase.setInsets(typeIndex, InsetsSnapshot.insetInsets(startValue, (int) ((((float) (startValue.left - endValue.left)) * complementaryFraction) + 0.5d), (int) ((((float) (startValue.top - endValue.top)) * complementaryFraction) + 0.5d), (int) ((((float) (startValue.right - endValue.right)) * complementaryFraction) + 0.5d), (int) ((((float) (startValue.bottom - endValue.bottom)) * complementaryFraction) + 0.5d)));
            }
        }
        // Only this one animation is reported as running to the view.
        InsetsUtil.dispatchProgress(this.view, insetsConsumerBase.build(), Collections.singletonList(this.animationState));
    }
}
