/*
 * Serializes a Long as a JSON number through writeNumber, described to its base as NumberType.LONG
 * with the type "number".
 */
package unnamed;

public class LongSerializer extends NumberSerializerBase {
    public LongSerializer(Class<?> cls) {
        super(cls, NumberType.LONG, "number");
    }

    @Override
    public void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        // A non-Long argument fails with ClassCastException at this cast.
        jsonGenerator.writeNumber((Long) obj);
    }
}
