package unnamed;

/**
 * Logs exceptions that the caller catches and does not rethrow.
 */
public final class ExceptionLogger {

    public static void log(Throwable e) {
        e.printStackTrace();
    }
}
