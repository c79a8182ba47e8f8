/*
 * Writes one indexed element into a CTMapInfoImpl through the two-argument BiConsumer callback.
 * The target object and a mode are fixed in the constructor. Each accept call stores its value at
 * the given index, as a schema when the mode is 0 and as a map for any other mode.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMap;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSchema;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class CTMapInfoConsumer implements BiConsumer {
    public final int type;
    public final CTMapInfoImpl mapInfo;

    public CTMapInfoConsumer(CTMapInfoImpl mapInfo, int type) {
        this.type = type;
        this.mapInfo = mapInfo;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTMapInfoImpl mapInfo = this.mapInfo;
        // The index must be a boxed Integer and the value must match the chosen setter's type, or
        // the casts throw ClassCastException.
        int intValue = (Integer) index;
        switch (this.type) {
            case 0:
                mapInfo.setSchemaArray(intValue, (CTSchema) value);
                return;
            default:
                mapInfo.setMapArray(intValue, (CTMap) value);
                return;
        }
    }
}
