/*
 * Immutable holder pairing a JavaType with an optional serialized property name, an annotation
 * value, a ValueSerializer and a required flag; create builds one from a PropertyName.
 */
package unnamed;

import com.fasterxml.jackson.core.SerializableString;

public final class PropertyNameInfo {
   public final JavaType type;
   public final SerializableString name;
   public final com.fasterxml.jackson.annotation.a annotation;
   public final ValueSerializer valueType;
   public final boolean isRequired;

   public PropertyNameInfo(JavaType type, SerializableString name, com.fasterxml.jackson.annotation.a annotation, ValueSerializer valueType, boolean isRequired) {
      this.type = type;
      this.name = name;
      this.annotation = annotation;
      this.valueType = valueType;
      this.isRequired = isRequired;
   }

   public static PropertyNameInfo create(JavaType type, PropertyName propertyName, com.fasterxml.jackson.annotation.a annotation, boolean isRequired) {
      String simpleName;
      // A null PropertyName, or one whose simple name is null, leaves the name null; otherwise the
      // simple name is wrapped in a SerializedString.
      if (propertyName == null) {
         simpleName = null;
      } else {
         simpleName = propertyName.getSimpleName();
      }

      // create always passes null for valueType, so instances made here carry no serializer.
      return new PropertyNameInfo(type, simpleName == null ? null : new SerializedString(simpleName), annotation, null, isRequired);
   }
}
