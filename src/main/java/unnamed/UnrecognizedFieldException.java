/*
 * Exception for an input field that is not recognised on a target class and is not marked as
 * ignorable.
 */
package unnamed;

import java.util.Collection;

public class UnrecognizedFieldException extends FieldBindingException {
    private static final long serialVersionUID = 1L;

    public UnrecognizedFieldException(ParseErrorSource parseErrorSource, String str, SourceLocation location, Class<?> cls, String str2, Collection<Object> collection) {
        super(parseErrorSource, str, location, cls, str2, collection);
    }

    public static UnrecognizedFieldException from(ParseErrorSource parseErrorSource, Object obj, String str, Collection<Object> collection) {
        // The target may be passed as a Class or as an instance, in which case its runtime class
        // is used; a null target throws NullPointerException.
        Class<?> type = obj instanceof Class ? (Class) obj : obj.getClass();
        UnrecognizedFieldException unrecognizedFieldException = new UnrecognizedFieldException(parseErrorSource, MapBuilder.buildMessage("Unrecognized field \"", str, "\" (class ", type.getName(), "), not marked as ignorable"), parseErrorSource.currentLocation(), type, str, collection);
        // The object and field name are prepended to the error path after construction, and the
        // location comes from the parser's current position.
        unrecognizedFieldException.prependPath(obj, str);
        return unrecognizedFieldException;
    }

    @Deprecated
    public UnrecognizedFieldException(String str, SourceLocation location, Class<?> cls, String str2, Collection<Object> collection) {
        super(str, location, cls, str2, collection);
    }
}
