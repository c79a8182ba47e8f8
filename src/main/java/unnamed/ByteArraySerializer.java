/*
 * Jackson serializer that writes a byte[] as one binary value, encoded with the Base64 variant
 * from the provider's config and covering the whole array from offset 0 to its length. The Object
 * overloads cast and forward to the byte[] overloads, so any other value type fails with a
 * ClassCastException. An array of length zero counts as empty. serializeWithType writes the same
 * binary value between two calls on the type serializer, given the value and
 * VALUE_EMBEDDED_OBJECT.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import java.lang.reflect.Type;

public class ByteArraySerializer extends qu3
{
    private static final long serialVersionUID = 1L;
    public ByteArraySerializer() { super((Class<Object>) (Class) byte[].class); }

    @Override
    public boolean isEmpty(SerializerProvider prov, Object value) {
        return isEmpty(prov, (byte[]) value);
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        serialize((byte[]) value, gen, provider);
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) {
        serializeWithType((byte[]) value, gen, provider, typeSer);
    }

    public boolean isEmpty(SerializerProvider prov, byte[] value) {
        return value.length == 0;
    }

    public void serialize(byte[] value, JsonGenerator gen, SerializerProvider provider) {
        gen.writeBinary(provider.getConfig().getBase64Variant(), value, 0, value.length);
    }

    public void serializeWithType(byte[] value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) {
        WritableTypeId typeIdDef = typeSer.e(gen, typeSer.d(JsonToken.VALUE_EMBEDDED_OBJECT, value));
        gen.writeBinary(provider.getConfig().getBase64Variant(), value, 0, value.length);
        typeSer.f(gen, typeIdDef);
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) {
        // No format details are reported for byte arrays.
    }

    @Override
    public JsonNode getSchema(SerializerProvider provider, Type typeHint) {
        // The schema describes an array with byte items, although the value itself is written as a
        // single Base64 string.
        return createSchemaNode("array", true).set("items", createSchemaNode("byte"));
    }
}
