package unnamed;

import android.text.TextUtils;

/**
 * The password rule of the sign-up and password screens, and small argument checks.
 */
public final class CloseUtils {

    /** Password length bounds, inclusive. */
    public static final int PASSWORD_MIN = 8;
    public static final int PASSWORD_MAX = 32;

    private CloseUtils() {
    }

    /**
     * A password is accepted with 8 to 32 characters, at least one letter and one digit, and no
     * spaces: "abc12345" passes, "abcdefgh" and "1234567" do not.
     */
    public static boolean isValid(String password) {
        if (TextUtils.isEmpty(password)) return false;
        int length = password.length();
        if (length < PASSWORD_MIN || length > PASSWORD_MAX) return false;
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < length; i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) return false;
            if (c >= '0' && c <= '9') digit = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
        }
        return letter && digit;
    }

    public static boolean isNotEmpty(String password) {
        return isValid(password);
    }

    /**
     * Closes the resource; a failure while closing after an earlier error is added to that error.
     * A checked failure without an earlier error comes out wrapped in a RuntimeException.
     */
    public static void closeAndAddSuppressed(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause != null) {
                cause.addSuppressed(closeFailure);
            } else if (closeFailure instanceof RuntimeException) {
                throw (RuntimeException) closeFailure;
            } else if (closeFailure instanceof Error) {
                throw (Error) closeFailure;
            } else {
                throw new RuntimeException(closeFailure);
            }
        }
    }

    /** The message for a position outside 0..size. */
    public static String badIndexMessage(int index, int size, String description) {
        if (index < 0) {
            return description + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return description + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** start..end must lie within 0..size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = badIndexMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badIndexMessage(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }
}
