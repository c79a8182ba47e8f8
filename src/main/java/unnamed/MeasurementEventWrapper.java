/*
 * Subclass of MeasurementComponent that only forwards its constructor argument to the superclass.
 */
package unnamed;

import com.google.android.gms.measurement.internal.q;

public final class MeasurementEventWrapper extends MeasurementComponent {
    public MeasurementEventWrapper(q qVar) {
        super(qVar);
    }
}
