/*
 * Pairs a value serializer with a fixed TypeSerializer so that plain serialize calls still write
 * type information, by always routing them to the delegate's serializeWithType.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

/**
 * Wrapper that combines a {@link TypeSerializer} and a {@link ValueSerializer}, to
 * call the serializer's <code>serializeWithType</code> method.
 */
public final class TypedSerializerWrapper extends ValueSerializer
        implements ContextualSerializer {
    public final TypeSerializer typeSerializer;
    public final ValueSerializer delegate;

    public TypedSerializerWrapper(TypeSerializer type, ValueSerializer ser) {
        super(0);
        typeSerializer = type;
        delegate = ser;
    }

    @Override
    public ValueSerializer createContextual(SerializerProvider provider, BeanProperty property) {
        // Only a contextual delegate is resolved for the property. If resolution returns the same
        // delegate, this wrapper is reused instead of being copied.
        ValueSerializer del = delegate;
        if (del instanceof ContextualSerializer) {
            del = provider.handleSecondaryContextualization(del, property);
        }
        if (del == delegate) {
            return this;
        }
        return new TypedSerializerWrapper(typeSerializer, del);
    }

    @Override
    public Class<Object> handledType() {
        // Reports Object.class whatever the delegate handles.
        return Object.class;
    }

    /*
     /**********************************************************************
     /* Serialization methods
     /**********************************************************************
     */

    @Override
    public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) {
        delegate.serializeWithType(value, jgen, provider, typeSerializer);
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator jgen, SerializerProvider provider,
            TypeSerializer typeSer0) {
        // Here the caller's type serializer takes the place of the stored one, so the stored one
        // is used only from serialize.
        delegate.serializeWithType(value, jgen, provider, typeSer0);
    }
}
