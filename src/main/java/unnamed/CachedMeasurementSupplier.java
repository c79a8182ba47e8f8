/*
 * Shared supplier whose zza gets a MeasurementSource value through a CachingSupplier wrapped by
 * ResourceUtils.wrap, and casts the result to zznh.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zznh;

public final class CachedMeasurementSupplier implements zzib {
    public static final CachedMeasurementSupplier INSTANCE = new CachedMeasurementSupplier();
    public final zzib delegate = ResourceUtils.wrap(new CachingSupplier(new MeasurementSource()));

    @Override
    public final Object zza() {
        return (zznh) this.delegate.zza();
    }
}
