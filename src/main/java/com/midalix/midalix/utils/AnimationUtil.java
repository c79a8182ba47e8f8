package com.midalix.midalix.utils;

import android.view.View;

/**
 * Fades and slides for share dialogs and banners. Durations and delays are milliseconds.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** Shows the view from transparent to opaque. */
    public static void fadeIn(View view, long duration, long delay) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    }

    public static void fadeIn(View view, long duration) {
        fadeIn(view, duration, 0);
    }

    /** Fades the view out and then hides it. */
    public static void fadeOut(final View view, long duration, long delay) {
        if (view == null) return;
        view.animate().alpha(0f).setDuration(duration).setStartDelay(delay)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /**
     * Slides the view up by distance, starting at y position fromY: a panel whose top is at
     * top + height rises by height to sit at top.
     */
    public static void translateY(View view, long duration, long delay, float fromY, float distance) {
        if (view == null) return;
        view.setY(fromY);
        view.setVisibility(View.VISIBLE);
        view.animate().y(fromY - distance).setDuration(duration).setStartDelay(delay).start();
    }

    public static void slideUp(View view, long duration, long delay, float fromY, float distance) {
        translateY(view, duration, delay, fromY, distance);
    }

    public static void slideIn(View view, long duration, long delay, float fromY, float distance) {
        translateY(view, duration, delay, fromY, distance);
    }
}
