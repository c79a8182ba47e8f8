/*
 * Adapts an extension type to Function over an Integer index, with mode choosing the call: 0 gets
 * the attribute group at that index, 1 inserts a new attribute group there, 2 gets the attribute,
 * and any other mode inserts a new attribute.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionTypeFunction implements Function {
   public final int mode;
   public final ExtensionTypeImpl extensionType;

   public ExtensionTypeFunction(final ExtensionTypeImpl extensionType, final int mode) {
      this.mode = mode;
      this.extensionType = extensionType;
   }

   @Override
   public final Object apply(final Object index) {
      switch (this.mode) {
         case 0:
            return this.extensionType.getAttributeGroupArray((Integer)index);
         case 1:
            return this.extensionType.insertNewAttributeGroup((Integer)index);
         case 2:
            return this.extensionType.getAttributeArray((Integer)index);
         default:
            return this.extensionType.insertNewAttribute((Integer)index);
      }
   }
}
