/*
 * Exposes one boolean measurement flag, built once from the default flag source under a fixed
 * name. zza unboxes its current value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzoo;

public final class MeasurementFlags implements zzoo {

    public static final Flag FLAG =
            new FlagBuilder(FlagSource.defaultSource(), false, 6)
                    .booleanFlag("measurement.collection.firebase_global_collection_flag_enabled", true);

    @Override
    public final boolean zza() {
        return (Boolean) FLAG.getValue();
    }
}
