/*
 * Writes a long[] as a JSON array of numbers, or as one bare number when the array has exactly one
 * element and the provider enables single-element unwrapping. Resolved copies from _withResolved
 * carry the property and unwrap flag. The content type is one shared long JavaType, and no
 * separate element serializer is used.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;

import java.lang.reflect.Type;

public class LongArraySerializer
  extends ArraySerializerBase<long[]>
{
  /**
   * Built once with the unchecked simple-type call, so every instance reports the same element
   * type.
   */
  public static final JavaType f = TypeFactory.defaultInstance().uncheckedSimpleType(long.class);
  
  public LongArraySerializer()
  {
    super(long[].class);
  }
  
  public LongArraySerializer(LongArraySerializer paramLongArraySerializer, BeanProperty paramBeanProperty, Boolean paramBoolean)
  {
    super(paramLongArraySerializer, paramBeanProperty, paramBoolean);
  }
  
  /**
   * Builds a new instance instead of changing this one, so the configured original is left as it
   * was.
   */
  public ValueSerializer<?> _withResolved(BeanProperty paramBeanProperty, Boolean paramBoolean)
  {
    return new LongArraySerializer(this, paramBeanProperty, paramBoolean);
  }
  
  public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper paramJsonFormatVisitorWrapper, JavaType paramJavaType)
  {
    visitArrayFormat(paramJsonFormatVisitorWrapper, paramJavaType, JsonFormatTypes.NUMBER);
  }
  
  public ValueSerializer<?> getContentSerializer()
  {
    return null;
  }
  
  public JavaType getContentType()
  {
    return f;
  }
  
  public JsonNode getSchema(SerializerProvider paramSerializerProvider, Type paramType)
  {
    // Produces an array schema whose items are numbers, with both schema nodes marked optional.
    return createSchemaNode("array", true).set("items", createSchemaNode("number", true));
  }
  
  public boolean hasSingleElement(long[] paramArrayOfLong)
  {
    boolean bool;
    if (paramArrayOfLong.length == 1) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  public boolean isEmpty(SerializerProvider paramSerializerProvider, long[] paramArrayOfLong)
  {
    boolean bool;
    if (paramArrayOfLong.length == 0) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  public final void serialize(long[] paramArrayOfLong, JsonGenerator paramJsonGenerator, SerializerProvider paramSerializerProvider)
  {
    // Unwrapping needs both exactly one element and the provider's setting; for example, {7} with
    // unwrapping on writes 7, while {7, 8} is always written as an array.
    if ((paramArrayOfLong.length == 1) && (_shouldUnwrapSingle(paramSerializerProvider)))
    {
      serializeContents(paramArrayOfLong, paramJsonGenerator, paramSerializerProvider);
      return;
    }
    int length = paramArrayOfLong.length;
    int i = paramArrayOfLong.length;
    JsonGenerator.c(i, length);
    paramJsonGenerator.o0(paramArrayOfLong);
    // Elements are written one by one in index order, each as a long.
    for (int j = 0; j < length; j++) {
      paramJsonGenerator.J(paramArrayOfLong[j]);
    }
    paramJsonGenerator.x();
  }
  
  /**
   * Writes only the elements, with nothing around them; serialize calls it for the unwrapped
   * single-element case.
   */
  public void serializeContents(long[] paramArrayOfLong, JsonGenerator paramJsonGenerator, SerializerProvider paramSerializerProvider)
  {
    int i = 0;
    for (int j = paramArrayOfLong.length; i < j; i++) {
      paramJsonGenerator.J(paramArrayOfLong[i]);
    }
  }
}
