/*
 * Jackson scalar serializer for String values: schema and format-visitor calls describe a string
 * type, emptiness means zero length, and both plain and typed serialization cast the value to
 * String and pass it to the generator's y0.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import java.lang.reflect.Type;

public final class StringSerializer extends ScalarSerializer {
   private static final long serialVersionUID = 1L;

   public StringSerializer() {
      super(String.class, false);
   }

   @Override
   public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) {
      this.visitStringFormat(visitor, typeHint);
   }

   @Override
   public JsonSchemaNode getSchema(SerializerProvider provider, Type typeHint) {
      return this.createSchemaNode("string", true);
   }

   @Override
   public boolean isEmpty(SerializerProvider provider, Object value) {
      // The cast throws ClassCastException for a non-String value; only a zero-length string
      // counts as empty.
      return ((String) value).isEmpty();
   }

   @Override
   public void serialize(Object value, JsonGenerator generator, SerializerProvider provider) {
      generator.y0((String) value);
   }

   @Override
   public final void serializeWithType(Object value, JsonGenerator generator, SerializerProvider provider, TypeSerializer typeSer) {
      // typeSer is never used, so no type id is written and the output matches serialize.
      generator.y0((String) value);
   }
}
