/*
 * Wraps an Apache POI BSE record as a Supplier that returns one of the record's fields. The field
 * is fixed by kind when the object is built. Each call to get reads the record at that moment, so
 * later changes to the record are seen. Kinds 0 to 13 each pick a named getter, and any other
 * value, negative included, returns the UID.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBSERecord;

public final class EscherBlipAccessor implements Supplier {
    public final EscherBSERecord record;
    // Selects which getter get() calls.
    public final int kind;

    public EscherBlipAccessor(EscherBSERecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        // The mapping is set by these case numbers; kind 2 gives the size and kind 9 the blip
        // record, for example. Renumbering would change what every existing caller receives.
        switch (this.kind) {
            case 0 -> {
                // Primitive results are boxed because get returns Object.
                return this.record.getBlipTypeWin32();
            }
            case 1 -> {
                return this.record.getTag();
            }
            case 2 -> {
                return this.record.getSize();
            }
            case 3 -> {
                return this.record.getRef();
            }
            case 4 -> {
                return this.record.getOffset();
            }
            case 5 -> {
                return this.record.getUsage();
            }
            case 6 -> {
                return this.record.getName();
            }
            case 7 -> {
                return this.record.getUnused2();
            }
            case 8 -> {
                return this.record.getUnused3();
            }
            case 9 -> {
                return this.record.getBlipRecord();
            }
            case 10 -> {
                return this.record.getRemainingData();
            }
            case 11 -> {
                return this.record.getPictureTypeWin32();
            }
            case 12 -> {
                return this.record.getBlipTypeMacOS();
            }
            case 13 -> {
                return this.record.getPictureTypeMacOS();
            }
            default -> {
                return this.record.getUid();
            }
        }
    }
}
