/*
 * Type serializer that reports its type id as written externally (EXTERNAL_PROPERTY inclusion) and
 * hands out per-property copies. Both constructors only forward to TypeIdSerializerBase.
 * forProperty either returns this instance or builds a copy through the copy constructor.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

public class ExternalIdTypeSerializer
    extends TypeIdSerializerBase
{
    private static final long serialVersionUID = 1L;

    public ExternalIdTypeSerializer(JavaType bt, TypeIdResolver idRes,
            String typePropertyName, boolean typeIdVisible,
            JavaType defaultImpl) {
        super(bt, idRes, typePropertyName, typeIdVisible, defaultImpl);
    }

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public boolean _usesExternalId() {
        return true;
    }

    @Override
    public PropertyDescriptor forProperty(BeanProperty prop) {
        // Compared by reference: the same property returns this, and any other property (null
        // included, when _property is set) gets a new serializer built from this one.
        return (prop == _property) ? this
                : new ExternalIdTypeSerializer(this, prop);
    }

    @Override
    public JsonTypeInclusion getTypeInclusion() {
        return JsonTypeInclusion.EXTERNAL_PROPERTY;
    }

    /*
    /**********************************************************
    /* Life-cycle (construction, configuration)
    /**********************************************************
     */

    public ExternalIdTypeSerializer(ExternalIdTypeSerializer base, BeanProperty property) {
        super(base, property);
    }
}
