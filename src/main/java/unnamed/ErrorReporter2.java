package unnamed;

import java.io.EOFException;
import java.util.ConcurrentModificationException;

/**
 * The throws the code delegates here (each call stands for an inlined throw, so the statements
 * after it are never reached). The names say what went wrong: a bad argument (report,
 * illegalArgument, failRequirement, throwInvalid, logError), a call in the wrong state (fail,
 * illegalState, reportError, reportIllegalState, throwIllegalState, reportLimit,
 * reportUnexpected), a missing value (reportNull, raise for a view a layout lacks), a list
 * changed while iterated, a stream that ended early.
 */
public final class ErrorReporter2 {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportLimit(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnexpected() {
        throw new IllegalStateException();
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void endOfStream() throws EOFException {
        throw new EOFException();
    }
}
