/*
 * Checked exception carrying an integer error code alongside its message.
 */
package unnamed;

public final class CodedException extends Exception {
    private final int errorCode;

    public CodedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
