/*
 * A Predicate over Map.Entry values that passes the stored argument and the entry to the static e
 * method of GenericRecordJsonWriter when kind is 0, and of GenericRecordXmlWriter for any other
 * kind. A non-entry input throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.util.GenericRecordJsonWriter;
import org.apache.poi.util.GenericRecordXmlWriter;

public final class EntryFilter implements Predicate {

    public final int kind;

    public final Object argument;

    public EntryFilter(Object argument, int kind) {
        this.kind = kind;

        this.argument = argument;
    }

    @Override  // java.util.function.Predicate
    public final boolean test(Object attr) {
        switch (kind) {
            case 0:
                return GenericRecordJsonWriter.e(this.argument, (Map.Entry) attr);
            default:
                return GenericRecordXmlWriter.e(this.argument, (Map.Entry) attr);
        }
    }

}
