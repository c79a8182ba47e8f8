package com.midalix.midalix.utils;

import android.content.Context;

/**
 * Request errors shown to the user, and the exceptions library code throws.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /** The server's own error description. */
    public static void showErrorMessage(Context context, String message) {
        ToastUtils.showText(context, message);
    }

    public static void showErrorCode(Context context, int code) {
        ToastUtils.showErrorCode(context, code);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
