/*
 * A checked exception whose two constructors pass only the message, and the cause when one is
 * given, to Exception. Callers must catch or declare it.
 */
package unnamed;

/**
 * 自定义异常
 */
public class PoolException extends Exception {
	public PoolException(String detailMessage, kotlin.jvm.internal.DefaultConstructorMarker poolStackTraceElement) {
        super(detailMessage);
    }

    public PoolException(String detailMessage, Throwable throwable, kotlin.jvm.internal.DefaultConstructorMarker poolStackTraceElement) {
        super(detailMessage, throwable);
    }
}
