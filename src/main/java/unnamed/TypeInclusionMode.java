package unnamed;

public enum TypeInclusionMode {
    WRAPPER_ARRAY,
    WRAPPER_OBJECT,
    METADATA_PROPERTY,
    PAYLOAD_PROPERTY,
    PARENT_PROPERTY
    ;

    /**
     * Whether this inclusion mode needs a surrounding object (property) context.
     */
    public boolean requiresObjectContext() {
        // Only the two property modes qualify; the wrapper and parent modes do not.
        return (this == METADATA_PROPERTY || this == PAYLOAD_PROPERTY);
    }
}
