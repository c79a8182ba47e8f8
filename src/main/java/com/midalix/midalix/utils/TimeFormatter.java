package com.midalix.midalix.utils;

import unnamed.DateFormatter;

/** Formats a chart time given in seconds (as the f2 line chart's points hold it). */
public final class TimeFormatter {
    public static String format(long seconds, String pattern) {
        return DateFormatter.formatDate(seconds * 1000L, pattern);
    }
}
