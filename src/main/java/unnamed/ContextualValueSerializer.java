/*
 * Base for serializers that resolve their element serializer from context. createContextual asks
 * the provider for a content serializer, and subclasses return a resolved copy through
 * withResolvedSerializer. The copy constructor carries skipNulls over.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;

public abstract class ContextualValueSerializer {
    public final boolean skipNulls;

    public ContextualValueSerializer(boolean z) {
        this.skipNulls = z;
    }

    public abstract nb2 findContentSerializer(Class cls);

    public abstract ContextualValueSerializer withResolvedSerializer(Class cls, nb2 valueSerializer);

    public ContextualValueSerializer(ContextualValueSerializer contextualValueSerializer) {
        this.skipNulls = contextualValueSerializer.skipNulls;
    }

    /**
     * The serializer found for javaType goes both into the wrapper and into
     * withResolvedSerializer, keyed by the raw class.
     */
    public final ContextualSerializerWrapper createContextual(vm3 serializerProvider, BeanProperty beanProperty, w82 javaType) {
        nb2 findContentValueSerializer = serializerProvider.findContentValueSerializer(javaType, beanProperty);
        return new ContextualSerializerWrapper(findContentValueSerializer, withResolvedSerializer(javaType.getRawClass(), findContentValueSerializer), 26, false);
    }
}
