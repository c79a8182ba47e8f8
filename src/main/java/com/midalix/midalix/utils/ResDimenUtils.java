package com.midalix.midalix.utils;

import android.content.Context;

import unnamed.ResourceUtils;

/** Size in pixels of a dimension resource. */
public final class ResDimenUtils {
    public static float getDimension(Context context, int resId) {
        return ResourceUtils.getDimen(context, resId);
    }
}
