package com.midalix.midalix.utils;

import unnamed.ChainedCalcUtils;

/** Colour of a colour resource, read through the application context. */
public final class ResColorUtils {
    public static int getColor(int resId) {
        return ChainedCalcUtils.getColor(resId);
    }
}
