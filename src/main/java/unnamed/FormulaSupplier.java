/*
 * Wraps an OldFormulaRecord as a Supplier that reads one value on each get. Kind 0 applies the
 * static a to the record, 1 returns the options, 2 the formula, and any other kind the value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.OldFormulaRecord;

public final class FormulaSupplier implements Supplier {
   public final int kind;
   public final OldFormulaRecord record;

   public FormulaSupplier(OldFormulaRecord record, int kind) {
      this.kind = kind;
      this.record = record;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      OldFormulaRecord record = this.record;
      switch(kind) {
      case 0:
         return OldFormulaRecord.a(record);
      case 1:
         return record.getOptions();
      case 2:
         return record.getFormula();
      default:
         return record.getValue();
      }
   }
}
