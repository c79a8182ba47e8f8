/*
 * Converts an inflated animator resource into two maps keyed by property name: one holds each
 * ObjectAnimator's timing (delay, duration, interpolator and repeat settings) and the other holds
 * its property values. fromResource inflates the resource and passes either the set's direct
 * children or the single animator to fromAnimators, which does the conversion. getTiming then
 * looks up a timing by property name. Equality and hashing use only the timing map, so two
 * instances with equal timings but different values compare equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class AnimatorTimings {
    /**
     * Maps property name to AnimationTiming; filled by fromAnimators, read by getTiming, equals
     * and hashCode.
     */
    public final NamedValueMap timings = new NamedValueMap(0);
    public final NamedValueMap propertyValues = new NamedValueMap(0);

    /**
     * Returns null when inflation yields null or anything inside throws, because every exception
     * is caught below. Only the direct children of a top-level AnimatorSet are taken, so a nested
     * set reaches fromAnimators as a non-ObjectAnimator entry and is handled by its type check.
     */
    public static AnimatorTimings fromResource(Context context, int i) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, i);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(animator);
            return fromAnimators(arrayList);
        } catch (Exception unused) {
            Integer.toHexString(i);
            return null;
        }
    }

    /**
     * Checks every element before converting any of them, so a list containing one
     * non-ObjectAnimator yields no partly filled result: the helper runs with that animator and
     * null is returned.
     */
    public static AnimatorTimings fromAnimators(ArrayList arrayList) {
        AnimatorTimings animatorTimings = new AnimatorTimings();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                PlatformHelper.throwArgumentWithValue(animator, "Animator must be an ObjectAnimator: ");
                return null;
            }
        }
        for (int i2 = 0; i2 < size; i2++) {
            ObjectAnimator objectAnimator = (ObjectAnimator) ((Animator) arrayList.get(i2));
            String propertyName = objectAnimator.getPropertyName();
            animatorTimings.propertyValues.put(propertyName, objectAnimator.getValues());
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform easing interpolators, and a missing one, are swapped for the
            // InterpolationUtils equivalents; any other interpolator is kept unchanged. Example:
            // an AccelerateInterpolator becomes easeIn, and a null interpolator becomes easeInOut.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = InterpolationUtils.easeInOut;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = InterpolationUtils.easeIn;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = InterpolationUtils.easeOut;
            }
            AnimationTiming animationTiming2 = new AnimationTiming();
            // These repeat defaults are replaced a few lines down by the animator's own repeat
            // count and mode.
            animationTiming2.repeatCount = 0;
            animationTiming2.repeatMode = 1;
            animationTiming2.startDelay = startDelay;
            animationTiming2.duration = duration;
            animationTiming2.interpolator = interpolator;
            animationTiming2.repeatCount = objectAnimator.getRepeatCount();
            animationTiming2.repeatMode = objectAnimator.getRepeatMode();
            animatorTimings.timings.put(propertyName2, animationTiming2);
        }
        return animatorTimings;
    }

    /**
     * Returns the timing stored for the property name; for a name with no entry,
     * ErrorHelper.reportMissing runs and null is returned.
     */
    public final AnimationTiming getTiming(String str) {
        NamedValueMap timingMap = this.timings;
        if (timingMap.get(str) != null) {
            return (AnimationTiming) timingMap.get(str);
        }
        ErrorHelper.reportMissing();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorTimings)) {
            return false;
        }
        AnimatorTimings animatorTimings = (AnimatorTimings) obj;
        // Only timings is compared, which matches hashCode; propertyValues plays no part.
        return this.timings.equals(animatorTimings.timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + AnimatorTimings.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
