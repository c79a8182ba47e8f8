/*
 * Adapts one print method of Apache POI's GenericRecordJsonWriter to the GenericRecordHandler
 * interface, so this single class can serve as any of sixteen handlers, each chosen by the integer
 * code given at construction.
 */
package unnamed;

import org.apache.poi.util.GenericRecordJsonWriter;

public final class JsonRecordPrinter implements GenericRecordJsonWriter.GenericRecordHandler {
   // Selects which printer of the writer handles the value
   public final int type;

   public JsonRecordPrinter(int type) {
      this.type = type;
   }

   @Override
   public final boolean print(GenericRecordJsonWriter writer, String name, Object value) {
      // Codes 0 to 14 pick the named printers; every other value, negatives included, falls
      // through to printBoolean. The returned boolean is whatever the chosen writer method
      // reports, and name and value are passed on unchanged.
      switch(this.type) {
      case 0:
         return writer.printList(name, value);
      case 1:
         return writer.printGenericRecord(name, value);
      case 2:
         return writer.printAnnotatedFlag(name, value);
      case 3:
         return writer.printBytes(name, value);
      case 4:
         return writer.printPoint(name, value);
      case 5:
         return writer.printDimension(name, value);
      case 6:
         return writer.printRectangle(name, value);
      case 7:
         return writer.printNull(name, value);
      case 8:
         return writer.printObject(name, value);
      case 9:
         return writer.printPath(name, value);
      case 10:
         return writer.printAffineTransform(name, value);
      case 11:
         return writer.printColor(name, value);
      case 12:
         return writer.printImage(name, value);
      case 13:
         return writer.printArray(name, value);
      case 14:
         return writer.printNumber(name, value);
      default:
         return writer.printBoolean(name, value);
      }
   }
}
