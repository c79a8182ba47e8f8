package unnamed;

/**
 * Object that encapsulates details of Object Id serialization.
 */
public final class ObjectIdWriter {

    public final com.fasterxml.jackson.annotation.a idInfo;

    /**
     * Whether the Object Id has been written already.
     */
    public boolean idWritten = false;

    public Object objectId;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public ObjectIdWriter(com.fasterxml.jackson.annotation.a info) {
        idInfo = info;
    }

    /*
    /**********************************************************
    /* Public methods
    /**********************************************************
     */

    public final void writeAsField(JsonGenerator gen, SerializerProvider provider, PropertyNameInfo prop) {
        // mark id as written
        idWritten = true;
        // When the generator reports it can write Object Ids, the id goes out as its string form
        // (null stays null) and no field name is written.
        if (gen.canWriteObjectId()) {
            gen.writeObjectId(objectId == null ? null : String.valueOf(objectId));
            return;
        }
        // With a null property name nothing is written, yet idWritten is already true.
        if (prop.name != null) { // should it ever be null?
            gen.writeFieldName(prop.name);
            prop.valueType.serialize(objectId, gen, provider);
        }
    }

    /**
     * Writes the Object Id if it is set and has been written already or is required;
     * returns whether it was written.
     */
    public final boolean tryWriteNativeId(JsonGenerator gen, SerializerProvider provider, PropertyNameInfo prop) {
        // Nothing is written while the id is unset, or before it was first written unless the
        // property is required.
        if ((objectId == null) || (!idWritten && !prop.isRequired)) {
            return false;
        }
        if (gen.canWriteObjectId()) {
            gen.writeObjectRef(String.valueOf(objectId));
            return true;
        }
        // Writes the id value alone, with no field name, through the property's serializer.
        prop.valueType.serialize(objectId, gen, provider);
        return true;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable propagates unchanged whether checked or not.
        throw (T) thrown;
    }
}
