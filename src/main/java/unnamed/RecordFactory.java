/*
 * Builds one HSSF spreadsheet record from a record input stream, with the record class chosen by
 * an index fixed at construction. Each instance serves as the RecordConstructor for a single
 * record type. Every apply call creates a new record that reads its fields from the stream it is
 * given.
 */
package unnamed;

import org.apache.poi.hssf.record.AutoFilterInfoRecord;
import org.apache.poi.hssf.record.BookBoolRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.CalcModeRecord;
import org.apache.poi.hssf.record.CountryRecord;
import org.apache.poi.hssf.record.DBCellRecord;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.InterfaceHdrRecord;
import org.apache.poi.hssf.record.MMSRecord;
import org.apache.poi.hssf.record.MulBlankRecord;
import org.apache.poi.hssf.record.MulRKRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.PasswordRecord;
import org.apache.poi.hssf.record.PrecisionRecord;
import org.apache.poi.hssf.record.PrintSetupRecord;
import org.apache.poi.hssf.record.RKRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.RefModeRecord;
import org.apache.poi.hssf.record.SCLRecord;
import org.apache.poi.hssf.record.ScenarioProtectRecord;
import org.apache.poi.hssf.record.VCenterRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.WriteProtectRecord;
import org.apache.poi.hssf.record.pivottable.DataItemRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.hssf.record.pivottable.StreamIDRecord;
import org.apache.poi.hssf.record.pivottable.ViewDefinitionRecord;
import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

public final class RecordFactory implements HSSFRecordTypes.RecordConstructor {
   /**
    * Selects the record class for every apply call. Values 0 to 28 map to the cases below, and any
    * other value, negative ones included, builds an RKRecord.
    */
   public final int index;

   public RecordFactory(int value) {
      this.index = value;
   }

   @Override
   public final Record apply(RecordInputStream recordInputStream) {
      Record record;
      switch (this.index) {
         case 0 -> {
            record = new HCenterRecord(recordInputStream);
         }
         case 1 -> {
            record = new CalcModeRecord(recordInputStream);
         }
         case 2 -> {
            record = new VCenterRecord(recordInputStream);
         }
         case 3 -> {
            record = new BoundSheetRecord(recordInputStream);
         }
         case 4 -> {
            record = new WriteProtectRecord(recordInputStream);
         }
         case 5 -> {
            record = new CountryRecord(recordInputStream);
         }
         case 6 -> {
            record = new HideObjRecord(recordInputStream);
         }
         case 7 -> {
            record = new PasswordRecord(recordInputStream);
         }
         case 8 -> {
            record = new PaletteRecord(recordInputStream);
         }
         case 9 -> {
            record = new FnGroupCountRecord(recordInputStream);
         }
         case 10 -> {
            record = new AutoFilterInfoRecord(recordInputStream);
         }
         case 11 -> {
            record = new SCLRecord(recordInputStream);
         }
         case 12 -> {
            record = new PrintSetupRecord(recordInputStream);
         }
         case 13 -> {
            record = new PrecisionRecord(recordInputStream);
         }
         case 14 -> {
            // Indexes 14, 15, 16, 21 and 22 build pivot table records from the pivottable package.
            record = new ViewDefinitionRecord(recordInputStream);
         }
         case 15 -> {
            record = new ViewFieldsRecord(recordInputStream);
         }
         case 16 -> {
            record = new PageItemRecord(recordInputStream);
         }
         case 17 -> {
            record = new MulBlankRecord(recordInputStream);
         }
         case 18 -> {
            record = new WindowTwoRecord(recordInputStream);
         }
         // MulBlankRecord at 17 and MulRKRecord at 19 each hold several cells of one row.
         case 19 -> {
            record = new MulRKRecord(recordInputStream);
         }
         case 20 -> {
            record = new MMSRecord(recordInputStream);
         }
         case 21 -> {
            record = new DataItemRecord(recordInputStream);
         }
         case 22 -> {
            record = new StreamIDRecord(recordInputStream);
         }
         case 23 -> {
            record = new DBCellRecord(recordInputStream);
         }
         case 24 -> {
            record = new BookBoolRecord(recordInputStream);
         }
         case 25 -> {
            record = new RefModeRecord(recordInputStream);
         }
         case 26 -> {
            record = new ScenarioProtectRecord(recordInputStream);
         }
         case 27 -> {
            record = new ExtendedFormatRecord(recordInputStream);
         }
         case 28 -> {
            record = new InterfaceHdrRecord(recordInputStream);
         }
         default -> {
            // Out-of-range indexes also land here, so a wrong index yields an RKRecord rather than
            // an exception.
            record = new RKRecord(recordInputStream);
         }
      }

      // Every branch assigns a newly constructed record, so the result is never null.
      return record;
   }
}
