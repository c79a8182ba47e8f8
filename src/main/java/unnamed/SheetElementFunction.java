/*
 * Wraps a Visio SheetTypeImpl as a Function from an Integer index to a sheet element. Kinds 0, 1
 * and 4 read the existing section, cell or trigger at that index. Kinds 2, 3 and the default
 * insert a new element there, changing the sheet.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Function;

// Maps an index to a sheet element accessor or insertion; kind selects the element type.
public final class SheetElementFunction implements Function {
   public final int kind;
   public final SheetTypeImpl sheet;

   public SheetElementFunction(SheetTypeImpl sheet, int kind) {
      this.kind = kind;
      this.sheet = sheet;
   }

   @Override
   public final Object apply(Object index) {
      switch(this.kind) {
      case 0:
         return this.sheet.getSectionArray(((Integer)index).intValue());
      case 1:
         return this.sheet.getCellArray(((Integer)index).intValue());
      case 2:
         return this.sheet.insertNewCell(((Integer)index).intValue());
      case 3:
         return this.sheet.insertNewSection(((Integer)index).intValue());
      case 4:
         return this.sheet.getTriggerArray(((Integer)index).intValue());
      default:
         // Kind 5 and any unlisted value insert a trigger, so a wrong kind mutates the sheet
         // rather than failing.
         return this.sheet.insertNewTrigger(((Integer)index).intValue());
      }
   }
}
