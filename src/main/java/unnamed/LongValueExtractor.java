/*
 * Turns several unrelated types into a long via ToLongFunction, with kind deciding which type the
 * argument is cast to and which value is read. An argument of another type throws
 * ClassCastException. Kinds other than 0 to 4 read a ZIP entry's local header offset.
 */
package unnamed;

import java.util.function.ToLongFunction;

import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.xmlbeans.SimpleValue;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;

// Extracts a long from the given object; kind selects the object type.
public final class LongValueExtractor implements ToLongFunction {
   public final int kind;

   public LongValueExtractor(int kind) {
      this.kind = kind;
   }

   @Override
   public final long applyAsLong(Object value) {
      switch(this.kind) {
      case 0:
         // The argument must be an Integer; a null here fails on unboxing.
         return ((Integer)value).longValue();
      case 1:
         return ((TarArchiveStructSparse)value).getOffset();
      case 2:
         return ((CTSlideIdListEntry)value).getId();
      case 3:
         return ((SimpleValue)value).getLongValue();
      case 4:
         return ((ZipArchiveEntry)value).getDiskNumberStart();
      default:
         return ((ZipArchiveEntry)value).getLocalHeaderOffset();
      }
   }
}
