/*
 * Implements GenericArrayType around a given component type.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = type;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is delegated to ApiClient.isEqual, so it can match any GenericArrayType
        // implementation, not only this class.
        return (o instanceof GenericArrayType) &&
                ApiClient.isEqual(this, (GenericArrayType) o);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the component type alone.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text is the component's type name followed by [], as in a Java array declaration.
        sb.append(ApiClient.typeName(this.componentType));
        sb.append("[]");
        return sb.toString();
    }
}
