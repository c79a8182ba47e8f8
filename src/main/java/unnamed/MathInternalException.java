package unnamed;

import org.apache.commons.math3.exception.util.Localizable;

/**
 * Exception signalling an internal error.
 */
public class MathInternalException extends MathStateException {
    /**
     * Serializable version identifier.
     */
    private static final long serialVersionUID = -6276776513966934846L;

    /**
     * Default constructor.
     */
    public MathInternalException() {
        // Unlike the other constructors, this one adds the internal-error message to the context
        // after construction rather than passing it to the parent constructor.
        getContext().addMessage(ValidationMessage.INTERNAL_ERROR,
                                "https://issues.apache.org/jira/browse/MATH");
    }

    /**
     * Construct an exception caused by an underlying one.
     *
     * @param throwable the root cause of the exception
     */
    public MathInternalException(Throwable throwable) {
        super(throwable, ValidationMessage.INTERNAL_ERROR, "https://issues.apache.org/jira/browse/MATH");
    }

    /**
     * Construct an exception from a detailed message pattern and optional arguments.
     *
     * @param specifier detailed message pattern
     * @param parts optional arguments
     */
    public MathInternalException(Localizable specifier, Object... parts) {
        // The caller's pattern is passed through unchanged, so no internal-error message is added
        // here.
        super(specifier, parts);
    }

}
