package com.midalix.midalix.utils;

import unnamed.HashrateFormatter;

/** Number text of the f2 line chart's tooltip. */
public final class NumberFormatter {
    public static String formatDecimal(double value, int digits) {
        return HashrateFormatter.formatDecimal(value, digits);
    }
}
