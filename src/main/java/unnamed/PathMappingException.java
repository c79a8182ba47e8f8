/*
 * Abstract base for processing errors that carry a message, an optional SourceLocation and an
 * optional cause, and that subclasses extend with path steps. The shorter constructors pass null
 * for whichever of location or cause is not given.
 */
package unnamed;

public abstract class PathMappingException
extends ProcessingException {
    private static final long serialVersionUID = 3L;

    public PathMappingException(String string) {
        super(string);
    }

    public PathMappingException(String string, Throwable throwable) {
        this(string, (SourceLocation)null, throwable);
    }

    public PathMappingException(String string, SourceLocation location) {
        this(string, location, (Throwable)null);
    }

    public PathMappingException(String string, SourceLocation location, Throwable throwable) {
        super(string, location, throwable);
    }

    /**
     * Subclasses record a step by referrer and index here, or by referrer and field name in the
     * overload below.
     */
    public abstract void prependPath(Object referrer, int index);

    public abstract void prependPath(Object referrer, String fieldName);
}
