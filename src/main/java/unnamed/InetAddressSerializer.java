/*
 * Writes an InetAddress as one string, either its textual IP address or its host name, and through
 * createContextual picks the form per property from any format override. serializeWithType writes
 * that same string between the TypeSerializer's type id calls.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.net.InetAddress;

/**
 * Serializer for {@link InetAddress}.
 */
public class InetAddressSerializer extends ScalarSerializer implements ContextualSerializer {

  /**
   * Whether the textual IP address is written instead of the host name.
   */
  protected final boolean _asNumeric;

  public InetAddressSerializer() { this(false); }

  public InetAddressSerializer(boolean asNumeric) {
    super(InetAddress.class);
    _asNumeric = asNumeric;
  }

  @Override
  public ValueSerializer createContextual(SerializerProvider provider,
      BeanProperty property)
  {
    // A numeric shape or ARRAY selects the IP form. No override, or any other shape, selects the
    // name form, even when this instance was built numeric.
    JsonFormat.a format = findFormatOverrides(provider, property, handledType());
    boolean asNumeric = false;
    if (format != null) {
      FormatShape shape = format.getShape();
      asNumeric = shape.isNumeric() || shape == FormatShape.ARRAY;
    }
    // Returns this when the wanted form already matches, so a new serializer is made only when the
    // form changes.
    return (asNumeric != _asNumeric) ? new InetAddressSerializer(asNumeric) : this;
  }

  public void serialize(InetAddress addr, JsonGenerator g, SerializerProvider ctxt)
  {
    String val;
    if (_asNumeric) {
      val = addr.getHostAddress();
    } else {
      val = addr.toString().trim();
      int ix = val.indexOf('/');
      if (ix >= 0) {
        if (ix == 0) { // just use IP address as the host name
          val = val.substring(1);
        } else { // otherwise, use name, ignore IP
          val = val.substring(0, ix);
        }
      }
    }
    g.y0(val);
  }

  public void serializeWithType(InetAddress value, JsonGenerator g, SerializerProvider ctxt,
      TypeSerializer typeSer)
  {
    // The type id is recorded against InetAddress.class rather than the runtime subclass, and the
    // value is written between the e and f calls, which must keep that order.
    TypeIdInfo typeIdDef = typeSer.d(JsonToken.VALUE_STRING, value);
    typeIdDef.valueType = InetAddress.class;
    TypeIdInfo typeId = typeSer.e(g, typeIdDef);
    serialize(value, g, ctxt);
    typeSer.f(g, typeId);
  }

  @Override
  public void serializeWithType(Object value, JsonGenerator g, SerializerProvider ctxt,
      TypeSerializer typeSer)
  {
    serializeWithType((InetAddress) value, g, ctxt, typeSer);
  }

  @Override
  public void serialize(Object value, JsonGenerator g, SerializerProvider ctxt)
  {
    serialize((InetAddress) value, g, ctxt);
  }
}
