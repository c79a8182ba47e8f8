package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Process-wide logger whose calls log only when loggingLevel is at or below the call's level.
 */
public final class WorkLogger {

    public static final Object sLock = new Object();

    public static volatile WorkLogger sInstance;

    public final int loggingLevel;

    public WorkLogger(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }


    @NonNull
    public static WorkLogger getInstance() {
        // Check and create happen under one lock, so concurrent first calls share a single
        // instance at DEBUG level.
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new WorkLogger(Log.DEBUG);
            }
            return sInstance;
        }
    }


    @NonNull
    public static String tagWithPrefix(@NonNull String tag) {
        // Capacity 23 is "WM-" plus at most 20 tag characters. A 25-character tag keeps its first
        // 20, giving 23 in all.
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (tag.length() >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    /**
     * Logs at {@link Log#e}.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies the class or activity
     *                where the log call occurs.
     * @param message The message you would like logged.
     */
    public void error(@NonNull String tag, @NonNull String message) {
        // Logs when loggingLevel is ERROR or a more verbose level, DEBUG included.
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    /**
     * Logs at {@link Log#e}.
     *
     * @param throwable Accompanying exception
     * @param tag       Used to identify the source of a log message. It usually identifies the class where the log
     *                  call occurs.
     * @param message   The message you would like logged.
     */
    public void errorWithThrowable(
            @NonNull Throwable throwable, @NonNull String tag, @NonNull String message) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
