/*
 * Listens for window insets on a view and, when inset types grow or shrink after the view has been
 * laid out, runs a ValueAnimator that drives an inset animation between the old and new insets.
 * lastCompatInsets holds the previous insets: the constructor seeds it from the view's root
 * insets, and most paths through onApplyWindowInsets overwrite it. Every path forwards the raw
 * insets through InsetsUtil.forwardInsets. The animation is prepared with dispatchOnPrepare, and
 * then the animator and the bounds are handed to a pre-draw callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetsListenerCompat insetsCallback;
    /**
     * The insets that the next dispatch is compared against; null when the view had no root insets
     * at construction.
     */
    public WindowInsetsCompat lastCompatInsets;

    public WindowInsetsApplier(View view, InsetsListenerCompat onApply) {
        WindowInsetsCompat impl;

        this.insetsCallback = onApply;

        WeakHashMap weakHashMap = ViewCompat.animatorMap;
        WindowInsetsCompat rootWindowInsets = WindowInsetsHelper2.getRootWindowInsetsCompat(view);
        if (rootWindowInsets != null) {
            final int sdkInt = Build.VERSION.SDK_INT;
            WindowInsetsConsumer builder;
            // Chooses the builder by API level, from 36 and up down to the base builder below 29,
            // and builds a copy of the root insets.
            if (sdkInt >= 36) {
                builder = new InsetsImpl36(rootWindowInsets);
            } else if (sdkInt >= 35) {
                builder = new InsetsImpl35(rootWindowInsets);
            } else if (sdkInt >= 34) {
                builder = new InsetsImpl34(rootWindowInsets);
            } else if (sdkInt >= 31) {
                builder = new InsetsImpl31(rootWindowInsets);
            } else if (sdkInt >= 30) {
                builder = new InsetsImpl30(rootWindowInsets);
            } else if (sdkInt >= 29) {
                builder = new InsetsImpl29(rootWindowInsets);
            } else {
                builder = new WindowInsetsConsumer(rootWindowInsets);
            }
            impl = builder.build();
        } else {
            impl = null;
        }
        this.lastCompatInsets = impl;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view,
            WindowInsets insets) {
        // Before the first layout there is nothing to animate from, so the insets are only
        // recorded and passed through.
        if (!view.isLaidOut()) {
            this.lastCompatInsets = WindowInsetsCompat.toCompat(view, insets);
            return InsetsUtil.forwardInsets(view, insets);
        }
        final WindowInsetsCompat nextCompatInsets = WindowInsetsCompat.toCompat(view, insets);
        final WindowInsetsBuilder nextCompatInsetsImpl = nextCompatInsets.impl;
        WindowInsetsCompat prevInsets = this.lastCompatInsets;
        // If nothing was stored, the root insets are tried; if those are also missing, the new
        // insets are recorded and no animation starts.
        if (prevInsets == null) {
            WeakHashMap weakHashMap = ViewCompat.animatorMap;
            prevInsets = WindowInsetsHelper2.getRootWindowInsetsCompat(view);
            this.lastCompatInsets = prevInsets;
        }
        if (prevInsets == null) {
            this.lastCompatInsets = nextCompatInsets;
            return InsetsUtil.forwardInsets(view, insets);
        }
        final InsetsListenerCompat callback = InsetsUtil.getCallback(view);
        // If the view's callback has already dispatched exactly these insets, nothing new starts
        // and lastCompatInsets keeps its old value.
        if (callback != null && Objects.equals((WindowInsetsCompat) callback.dispatchedInsets, nextCompatInsets)) {
            return InsetsUtil.forwardInsets(view, insets);
        }

        // Collect the inset types that grew and the ones that shrank.
        int duration = 0;
        int startVisibility = 0;
        // Checks each of ten type bits, from 1 to 512. A type has grown when every side is at
        // least as large and one side is larger, and has shrunk when every side is at most as
        // large and one side is smaller. Unchanged types and mixed changes are skipped. Example: a
        // bottom going from 0 to 800 with the other sides equal marks that type as grown.
        for (int i = 1; i <= 512; i <<= 1) {
            Insets2 startInsets = nextCompatInsetsImpl
                    .getInsets(i);

            Insets2 endInsets = prevInsets.impl
                    .getInsets(i);
            final boolean containedStart =
                    startInsets.left > endInsets.left || startInsets.top > endInsets.top || startInsets.right > endInsets.right
                            || startInsets.bottom > endInsets.bottom;

            final boolean containedEnd =
                    startInsets.left >= endInsets.left && startInsets.top >= endInsets.top && startInsets.right >= endInsets.right
                            && startInsets.bottom >= endInsets.bottom;

            if (containedStart != !containedEnd) {
                if (containedStart) {
                    duration |= i;
                } else {
                    startVisibility |= i;
                }
            }
        }
        int typeMask = (startVisibility | duration);
        // If no type grew or shrank, the new insets are recorded and passed through without
        // animation.
        if (typeMask == 0) {
            this.lastCompatInsets = nextCompatInsets;
            return InsetsUtil.forwardInsets(view, insets);
        }
        WindowInsetsCompat startCompatInsets = this.lastCompatInsets;
        Interpolator interpolator;
        // Interpolators are chosen in priority order: bit 8 grew, bit 8 shrank, any bit in 0x207
        // (1, 2, 4, 512) grew, any of those shrank. If none apply, no interpolator is used.
        if ((duration & 8) != 0) {
            interpolator = InsetsUtil.showImeInterpolator;
        } else if ((startVisibility & 8) != 0) {
            interpolator = InsetsUtil.hideImeInterpolator;
        } else if ((duration & 0x207) != 0) {
            interpolator = InsetsUtil.showBarsInterpolator;
        } else if ((startVisibility & 0x207) != 0) {
            interpolator = InsetsUtil.hideBarsInterpolator;
        } else {
            interpolator = null;
        }
        // Masks that include bit 8 animate for 160 ms, and all others for 250 ms.
        long duration2 = (typeMask & 8) != 0 ? 160L : 250L;
        final InsetsAnimation animationCompat =
                new InsetsAnimation(typeMask, interpolator, duration2);
        final InsetsAnimation animation = animationCompat;
        // The fraction starts at 0, and the animator runs from 0 to 1 over the animation's own
        // duration.
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
        final Insets2 startInsets = nextCompatInsetsImpl
                .getInsets(typeMask);

        final Insets2 endInsets = startCompatInsets.impl
                .getInsets(typeMask);

        // The bounds are the per-side minimum and maximum of the new and old insets over the
        // changed types. Example: bottoms of 0 and 800 give a lower bound of 0 and an upper bound
        // of 800.
        RawSqlQuery boundsCompat = new RawSqlQuery(17,
                Insets2.of(Math.min(startInsets.left, endInsets.left),
                        Math.min(startInsets.top, endInsets.top),
                        Math.min(startInsets.right, endInsets.right),
                        Math.min(startInsets.bottom, endInsets.bottom)),
                Insets2.of(Math.max(startInsets.left, endInsets.left),
                        Math.max(startInsets.top, endInsets.top),
                        Math.max(startInsets.right, endInsets.right),
                        Math.max(startInsets.bottom, endInsets.bottom)));

        // Prepare is dispatched with the new insets before the animator has any listeners or has
        // been started.
        InsetsUtil.dispatchOnPrepare(view, animation, nextCompatInsets, false);

        animator.addUpdateListener(
                new InsetsAnimationUpdater(animation, nextCompatInsets, startCompatInsets,
                        typeMask, view));

        animator.addListener(new InsetsAnimatorListener(animation, view));

        ViewUtils.addOnPreDraw(view, new InsetsStarter(view, animation, boundsCompat,
                animator));
        // The new insets become the baseline for the next dispatch, and the raw insets are
        // forwarded at once while the animator runs.
        this.lastCompatInsets = nextCompatInsets;
        return InsetsUtil.forwardInsets(view, insets);
    }
}
