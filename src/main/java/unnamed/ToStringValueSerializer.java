/*
 * Writes any value as a JSON string built from its toString result, and describes itself to schema
 * and format visitors as a string type.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import java.lang.reflect.Type;

public class ToStringValueSerializer
extends StdScalarSerializer {
    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper jsonFormatVisitorWrapper, JavaType javaType) {
        this.visitStringFormat(jsonFormatVisitorWrapper, javaType);
    }

    @Override
    public JsonSchemaNode getSchema(SerializerProvider serializerProvider, Type type) {
        return this.createSchemaNode("string", true);
    }

    @Override
    public void serialize(Object object, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        // A null value fails here with NullPointerException, because toString is called on it
        // directly.
        jsonGenerator.writeString(object.toString());
    }

    @Override
    public void serializeWithType(Object object, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) {
        // Writes the type prefix before the string and the suffix after it. The handle returned by
        // the prefix is passed back, so the suffix closes exactly what the prefix opened.
        PendingRequest pendingRequest = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(JsonToken.VALUE_EMBEDDED_OBJECT, object));
        this.serialize(object, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffix(jsonGenerator, pendingRequest);
    }

    public ToStringValueSerializer(Class<?> clazz) {
        super(clazz, false);
    }
}
