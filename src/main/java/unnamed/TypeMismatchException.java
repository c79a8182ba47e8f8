/*
 * A ClassCastException subtype that can be thrown with or without a message.
 */
package unnamed;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException() {
    }

    public TypeMismatchException(String message) {
        super(message);
    }
}
