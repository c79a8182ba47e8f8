package unnamed;

/**
 * 自定义异常
 */
public class PoolException extends Exception {
	/**
	 * The ConstructorMarker argument is ignored; only the message is kept.
	 */
	public PoolException(String detailMessage, ConstructorMarker poolStackTraceElement) {
        super(detailMessage);
    }

    /**
     * Keeps the message and the cause; the marker is ignored.
     */
    public PoolException(String detailMessage, Throwable throwable, ConstructorMarker poolStackTraceElement) {
        super(detailMessage, throwable);
    }
}
