/*
 * Reports the synthetic data mitigation measurement flag, which defaults to off.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzqb;

public final class SyntheticDataMitigationFlag implements zzqb {
    /**
     * Flag "measurement.collection.synthetic_data_mitigation", off by default.
     */
    public static final Flag syntheticDataMitigation =
            new FlagBuilder(FlagSource.defaultSource(), false, 6).createFlag("measurement.collection.synthetic_data_mitigation", false);

    @Override
    public boolean zza() {
        // Casts the flag's value to Boolean and unboxes it for the boolean result.
        return (Boolean) syntheticDataMitigation.get();
    }
}
