/*
 * Exposes one property of an Apache POI ExtendedFormatRecord through Supplier, with kind selecting
 * which getter runs. Each call reads the record at that moment, so later changes to the record
 * show up in later results. Primitive results are autoboxed into their wrapper types and returned
 * as Object, so callers must cast to the matching wrapper. Kinds 0 to 28 name specific getters,
 * and every other value falls to the default.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtendedFormatRecord;

// Supplies one property of the record; kind selects the property.
public final class FormatRecordSupplier implements Supplier {
   /**
    * Not validated; an unexpected value does not fail but reaches the default branch.
    */
   public final int kind;
   public final ExtendedFormatRecord record;

   public FormatRecordSupplier(ExtendedFormatRecord record, int kind) {
      this.kind = kind;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         // This branch and every other one autobox the getter's primitive result.
         return this.record.getXFType();
      case 1:
         return this.record.getRightBorderPaletteIdx();
      case 2:
         return this.record.getFontIndex();
      case 3:
         return this.record.getDiag();
      case 4:
         return this.record.getAdtlPaletteOptions();
      case 5:
         return this.record.getTopBorderPaletteIdx();
      case 6:
         return this.record.getBottomBorderPaletteIdx();
      case 7:
         return this.record.getAdtlDiag();
      case 8:
         return this.record.getAdtlDiagLineStyle();
      case 9:
         return this.record.getAdtlFillPattern();
      case 10:
         return this.record.getFillPaletteOptions();
      case 11:
         return this.record.getIndent();
      case 12:
         return this.record.getFillForeground();
      case 13:
         return this.record.getFillBackground();
      case 14:
         return this.record.getFormatIndex();
      case 15:
         return this.record.getCellOptions();
      case 16:
         return this.record.getParentIndex();
      case 17:
         return this.record.getAlignmentOptions();
      case 18:
         return this.record.getAlignment();
      case 19:
         return this.record.getVerticalAlignment();
      case 20:
         return this.record.getRotation();
      case 21:
         return this.record.getIndentionOptions();
      case 22:
         return this.record.getReadingOrder();
      case 23:
         return this.record.getBorderOptions();
      case 24:
         return this.record.getBorderLeft();
      case 25:
         return this.record.getBorderRight();
      case 26:
         return this.record.getBorderTop();
      case 27:
         return this.record.getBorderBottom();
      case 28:
         return this.record.getPaletteOptions();
      default:
         // Catches kind 29 and also any mistyped or negative kind, which then silently yields the
         // left border palette index.
         return this.record.getLeftBorderPaletteIdx();
      }
   }
}
