/*
 * Writes the map returned by a bean's any-getter member. Each call reads the member from the
 * target, writes nothing when it is null, and reports a definition problem through the provider
 * when it is not a Map. It then passes the map either to the map serializer's own entry-writing
 * routines or to the generic serializer.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.ser.PropertyFilter;

import java.util.Map;

public final class AnyGetterWriter {
    public final BeanProperty.a property;
    public final AnnotatedMember getter;
    /**
     * Set only by the constructor, and only when the given serializer is a MapSerializer;
     * otherwise it stays null and every call takes the generic serializer path.
     */
    public MapSerializer mapSerializer;
    public ValueSerializer serializer;

    /**
     * The filter reaches only the map-serializer path; with a non-map serializer it is not used.
     */
    public final void serializeFilteredProperties(Object target, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, PropertyFilter propertyFilter) {
        Object object = this.getter.getValue(target);
        if (object == null) {
            return;
        }
        if (!(object instanceof Map)) {
            serializerProvider.reportBadDefinition(this.property.getType(), StringUtils.concat("Value returned by 'any-getter' (", this.getter.getName(), "()) not java.util.Map but ", object.getClass().getName()));
        }
        if (this.mapSerializer != null) {
            this.mapSerializer.serializeFilteredAnyProperties(serializerProvider, jsonGenerator, target, (Map)object, propertyFilter, null);
        } else {
            this.serializer.serialize(object, jsonGenerator, serializerProvider);
        }
    }

    /**
     * Uses the map serializer's no-type-info routine, so no type id is written around the entries.
     */
    public final void serializeUnfilteredProperties(Object target, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        Object object = this.getter.getValue(target);
        if (object == null) {
            return;
        }
        if (!(object instanceof Map)) {
            serializerProvider.reportBadDefinition(this.property.getType(), StringUtils.concat("Value returned by 'any-getter' ", this.getter.getName(), "() not java.util.Map but ", object.getClass().getName()));
        }
        if (this.mapSerializer != null) {
            this.mapSerializer.serializeWithoutTypeInfo((Map)object, jsonGenerator, serializerProvider);
        } else {
            this.serializer.serialize(object, jsonGenerator, serializerProvider);
        }
    }

    public AnyGetterWriter(BeanProperty.a property, AnnotatedMember getter, ValueSerializer valueSerializer) {
        this.getter = getter;
        this.property = property;
        this.serializer = valueSerializer;
        if (valueSerializer instanceof MapSerializer) {
            this.mapSerializer = (MapSerializer)valueSerializer;
        }
    }
}
