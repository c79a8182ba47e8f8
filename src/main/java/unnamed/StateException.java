/*
 * IllegalStateException subtype that only passes its message to the superclass.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public StateException(String str) {
        super(str);
    }
}
