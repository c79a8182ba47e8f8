package com.midalix.midalix.utils;

/** Colour helper of the f2 line chart: the colour with its alpha set to a fraction (0..1). */
public final class ColorAlphaUtils {
    public static int applyAlpha(int color, float alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }
}
