/*
 * Each static method here builds one unchecked exception from its arguments and throws it, so none
 * returns normally. The private constructor means the class is never instantiated.
 */
package com.midalix.midalix.utils;

/**
 * The exceptions library code throws.
 */
public final class ErrorUtils {

    private ErrorUtils() {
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
