/*
 * Forwards java.util.logging records to Android's Log. It maps each level to WARN, INFO or DEBUG
 * and picks a tag from the known-tag table or from the logger name. Messages are split at newlines
 * and into pieces of at most 4000 characters, and each piece is written by its own println. flush
 * and close do nothing because nothing is buffered.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * android.util.Log-based handler for {@link java.util.logging.LogRecord}.
 *
 */
public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    /**
     * Anything above INFO, such as WARNING or SEVERE, becomes WARN; INFO stays INFO; FINE and
     * lower become DEBUG.
     */
    private static final int androidLevel(LogRecord x) {
        if (x.getLevel().intValue() > Level.INFO.intValue()) {
            return Log.WARN;
        } else {
            return (x.getLevel().intValue() == Level.INFO.intValue()) ? Log.INFO : Log.DEBUG;
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void publish(LogRecord x) {
        String loggerName = x.getLoggerName();
        var level = androidLevel(x);
        String tag = (String) LoggerTags.knownTags.get(loggerName);
        if (tag == null) {
            // Unknown loggers use the first 23 characters of their name as tag.
            tag = loggerName.substring(0, Math.min(23, loggerName.length()));
        }
        // Filtering happens before the message and stack trace are assembled, so a suppressed
        // record costs only the tag lookup.
        if (!Log.isLoggable(tag, level)) {
            return;
        }
        String msg = x.getMessage();
        var e = x.getThrown();
        if (e != null) {
            msg += "\n" + Log.getStackTraceString(e);
        }

        // Log line by line, each line in chunks of at most 4000 characters.
        for (int msgIdx = 0, msgLength = msg.length(), nextStop; msgIdx < msgLength; msgIdx = nextStop + 1) {
            nextStop = StringExtKt.indexOf(msg, '\n', msgIdx, 4);
            if (nextStop == -1) {
                // With no further newline, the last line runs to the end of the message. nextStop
                // + 1 then exceeds the length, which ends the outer loop.
                nextStop = msgLength;
            }
            int subSegIx = msgIdx, breakIx;
            do {
                // Example: a 9000-character line prints as hunks 0–4000, 4000–8000 and 8000–9000.
                // An empty line between two newlines still prints once, as an empty string,
                // because the do-while body runs at least once.
                breakIx = Math.min(nextStop, subSegIx + 4000);
                int thisLevel = level;
                String thisTag = tag;
                String thisHunk = msg.substring(subSegIx, breakIx);
                Log.println(thisLevel, thisTag, thisHunk);
                subSegIx = breakIx;
            } while (subSegIx < nextStop);
        }
    }

}
