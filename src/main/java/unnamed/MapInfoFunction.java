/*
 * Adapts a map-info element's indexed methods to a Function on an Integer position. Kind 0 gets a
 * schema, kind 1 inserts a new schema, kind 2 gets a map, and any other kind inserts a new map at
 * that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoFunction implements Function {
    public final int kind;
    public final CTMapInfoImpl mapInfo;

    public MapInfoFunction(CTMapInfoImpl mapInfo, int kind) {
        this.kind = kind;
        this.mapInfo = mapInfo;
    }

    @Override
    public final Object apply(Object index) {
        int position = (Integer) index;
        switch (this.kind) {
            case 0: {
                return this.mapInfo.getSchemaArray(position);
            }
            case 1: {
                return this.mapInfo.insertNewSchema(position);
            }
            case 2: {
                return this.mapInfo.getMapArray(position);
            }
            default:
                return this.mapInfo.insertNewMap(position);
        }
    }
}
