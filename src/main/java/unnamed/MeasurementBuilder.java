/*
 * Adds no behaviour of its own; the constructor only passes the instance to its superclass.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlh;

public final class MeasurementBuilder extends com.google.android.gms.internal.measurement.j0 implements zzlh {
	public MeasurementBuilder(com.google.android.gms.internal.measurement.k0 instance) {
		super(instance);
	}
}
