/*
 * Adds no behaviour of its own: it passes the given message to the superclass constructor and
 * implements zzlh.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlh;

public final class MeasurementConfigImpl2 extends com.google.android.gms.internal.measurement.j0 implements zzlh {
    public MeasurementConfigImpl2(com.google.android.gms.internal.measurement.k0 message) {
        super(message);
    }
}
