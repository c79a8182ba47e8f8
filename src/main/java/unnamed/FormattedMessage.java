/*
 * Pairs a MethodDescriptor with an argument array, and the varargs array is stored as passed, not
 * copied.
 */
package unnamed;

public final class FormattedMessage {

    public final MethodDescriptor descriptor;

    public final Object[] arguments;

    public FormattedMessage(MethodDescriptor formatString, Object... arguments) {
        this.descriptor = formatString;
        this.arguments = arguments;
    }

}
