package unnamed;

/**
 * Runtime exception that carries a message and a cause.
 *
 * @see RuntimeException#RuntimeException(String, Throwable)
 */
public class ChainedRuntimeException extends RuntimeException {

    /**
     * @param message detail message
     * @param cause   underlying exception
     */
    public ChainedRuntimeException(final String message, final Throwable cause) {
        // Message and cause go unchanged to RuntimeException, so getCause returns the given cause.
        super(message, cause
        );
    }
}
