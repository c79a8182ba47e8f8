package unnamed;

public final class ObjectIdInfo
{
    /**
     * Id of the Object Id
     */
    public final Object id;

    /**
     * Type of the Object Id
     */
    public final Class<?> type;

    /**
     * Location of the Id
     */
    public final SourceLocation location;

    public ObjectIdInfo(Object id, Class<?> type, SourceLocation location)
    {
        this.id = id;
        this.type = type;
        this.location = location;
    }

    /**
     * Each field is printed with %s, so a null id or location shows as "null".
     */
    @Override
    public final String toString() {
        return String.format("Object id [%s] (for %s) at %s",
                id, ClassUtil.nameOf(type), location);
    }
}
