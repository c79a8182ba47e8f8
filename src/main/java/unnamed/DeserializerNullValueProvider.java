/*
 * Supplies the wrapped deserializer's empty value whenever a null or absent value must be filled.
 * The DYNAMIC access pattern makes callers ask again each time rather than cache one value.
 */
package unnamed;

import com.fasterxml.jackson.databind.deser.NullValueProvider;

import java.io.Serializable;

public class DeserializerNullValueProvider
  implements NullValueProvider, Serializable
{
  private static final long serialVersionUID = 1L;
  protected final DeserializerBase _deserializer;
  
  public DeserializerNullValueProvider(DeserializerBase paramDeserializerBase)
  {
    _deserializer = paramDeserializerBase;
  }
  
  public Object getAbsentValue(DeserializationContext paramDeserializationContext)
  {
    return getNullValue(paramDeserializationContext);
  }
  
  public AccessPattern getNullAccessPattern()
  {
    return AccessPattern.DYNAMIC;
  }
  
  public Object getNullValue(DeserializationContext paramDeserializationContext)
  {
    return _deserializer.getEmptyValue(paramDeserializationContext);
  }
}
