/*
 * Exposes one property of an EscherDggRecord as a Supplier, so it can be read on demand. A type
 * code fixed at construction picks the getter: codes 0 to 4 select specific values, and any other
 * code returns the number of drawings saved.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDggRecord;

public final class EscherDggSupplier implements Supplier {
    public final int type;
    public final EscherDggRecord record;

    public EscherDggSupplier(final EscherDggRecord record, final int type) {
        this.type = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        // Results are autoboxed because get returns Object.
        final int type = this.type;
        final EscherDggRecord record = this.record;
        switch (type) {
            default: {
                return record.getDrawingsSaved();
            }
            case 0: {
                return EscherDggRecord.f(record);
            }
            case 1: {
                return EscherDggRecord.d(record);
            }
            case 2: {
                return record.getShapeIdMax();
            }
            case 3: {
                return record.getNumIdClusters();
            }
            case 4: {
                return record.getNumShapesSaved();
            }
        }
    }
}
