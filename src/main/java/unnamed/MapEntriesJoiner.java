package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Joins map entries as "key : value" lines (a copy of a library's joiner), split out of
 * ViewUtils.
 */
public final class MapEntriesJoiner {
   /**
    * An empty iterator appends nothing. Entries after the first are preceded by a comma, a newline
    * and two spaces.
    */
   public static void appendEntries(StringBuilder builder, Iterator entries, TextJoiner joiner) throws IOException {
      if (entries.hasNext()) {
         Map.Entry entry = (Map.Entry) entries.next();
         builder.append(TextJoiner.toText(entry.getKey()));
         builder.append(" : ");
         builder.append(TextJoiner.toText(entry.getValue()));
         while (entries.hasNext()) {
            builder.append(",\n  ");
            Map.Entry next = (Map.Entry) entries.next();
            builder.append(TextJoiner.toText(next.getKey()));
            builder.append(" : ");
            builder.append(TextJoiner.toText(next.getValue()));
         }
      }
   }
}
