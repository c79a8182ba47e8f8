/*
 * Concrete class adding the zzlh interface to its superclass; the constructor only forwards the
 * message argument.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlh;

public final class MeasurementConfigImpl extends com.google.android.gms.internal.measurement.j0 implements zzlh {
    public MeasurementConfigImpl(com.google.android.gms.internal.measurement.k0 message) {
        super(message);
    }
}
