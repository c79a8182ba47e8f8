/*
 * Wraps an EscherBitmapBlip as a Supplier whose get() picks its result by the kind fixed at
 * construction: kind 0 returns the static EscherBitmapBlip.d applied to the blip, kind 1 the
 * blip's UID, and any other kind its marker.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBitmapBlip;

public final class BlipValueSupplier implements Supplier {
    public final int kind;
    public final EscherBitmapBlip blip;

    public BlipValueSupplier(EscherBitmapBlip blip, int kind) {
        this.kind = kind;
        this.blip = blip;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        EscherBitmapBlip blip = this.blip;
        switch (kind) {
            case 0:
                return EscherBitmapBlip.d(blip);
            case 1:
                return blip.getUID();
            default:
                return blip.getMarker();
        }
    }
}
