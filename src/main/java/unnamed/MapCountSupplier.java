/*
 * Supplies a count from a spreadsheet map-info element as a boxed Integer: the schema count when
 * type is 0, and the map count for any other type.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapCountSupplier implements Supplier {
    public final CTMapInfoImpl info;
    public final int type;

    public MapCountSupplier(CTMapInfoImpl cTMapInfoImpl, int type) {
        this.type = type;
        this.info = cTMapInfoImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return Integer.valueOf(this.type != 0 ? this.info.sizeOfMapArray() : this.info.sizeOfSchemaArray());
    }
}
