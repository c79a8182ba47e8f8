/*
 * A checked Throwable whose fillInStackTrace does nothing, so creating one skips capturing a stack
 * trace.
 */
package unnamed;

public class NoStackTraceException extends Throwable {
    public NoStackTraceException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
