/*
 * Adapts the security descriptor list of a spreadsheet protected range to a callback taking an
 * index and a value: kind 0 sets the string at that index, kind 1 inserts one there, and any other
 * kind sets an XmlString. A null index fails on unboxing, and wrongly typed arguments fail the
 * casts.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class ProtectedRangeSecurityConsumer implements BiConsumer {
    public final int kind;
    public final CTProtectedRangeImpl range;

    public ProtectedRangeSecurityConsumer(CTProtectedRangeImpl range, int type) {
        this.kind = type;
        this.range = range;
    }

    @Override
    public void accept(Object t, Object u) {
        switch (kind) {
            case 0:
                range.setSecurityDescriptorArray(((Integer)t).intValue(), (String)u);
                return;
            case 1:
                range.insertSecurityDescriptor(((Integer)t).intValue(), (String)u);
                return;
            default:
                range.xsetSecurityDescriptorArray(((Integer)t).intValue(), (XmlString)u);
                return;
        }
    }
}
