/*
 * Supplies, as a boxed Integer, the current length of one repeated child array of a Visio text
 * bean. kind 0 counts fld, 1 counts cp, 2 counts pp, and any other kind counts tp. The count is
 * read again on every get.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Supplier;

public final class TextCountSupplier implements Supplier {
   public final int kind;
   public final TextTypeImpl text;

   public TextCountSupplier(TextTypeImpl text, int kind) {
      super();
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object get() {
      int count = 0;
      switch(this.kind) {
         case 0 -> count = this.text.sizeOfFldArray();
         case 1 -> count = this.text.sizeOfCpArray();
         case 2 -> count = this.text.sizeOfPpArray();
         default -> count = this.text.sizeOfTpArray();
      }

      return count;
   }
}
