/*
 * Reports a number above a maximum, keeping the maximum and whether a value equal to it was
 * allowed.
 */
package unnamed;

import org.apache.commons.math3.exception.util.Localizable;

public class NumberTooLargeException
    extends BoundedNumberException {

    private static final long serialVersionUID = 4330003017885151975L;

    private final Number max;

    /**
     * When true, a value equal to max is valid, so only strictly larger values are wrong.
     */
    private final boolean boundIsAllowed;

    public NumberTooLargeException(
            Localizable specific, Number wrong, Number max, boolean boundIsAllowed) {
        super(specific, wrong, max);
        this.max = max;
        this.boundIsAllowed = boundIsAllowed;
    }

    public boolean getBoundIsAllowed() {
        return boundIsAllowed;
    }

    public Number getMax() {
        return max;
    }

    /**
     * The message key follows the flag. With wrong 11, max 10 and true, it uses NUMBER_TOO_LARGE.
     * With false, it uses NUMBER_TOO_LARGE_BOUND_EXCLUDED.
     */
    public NumberTooLargeException(Number wrong, Number max, boolean boundIsAllowed) {
        this(boundIsAllowed ?
                ValidationMessage.NUMBER_TOO_LARGE :
                ValidationMessage.NUMBER_TOO_LARGE_BOUND_EXCLUDED,
             wrong, max, boundIsAllowed);
    }
}
