/*
 * Defines one boolean measurement flag, registered under its name with default true, and returns
 * the flag's current value from zzb.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzoc;

public final class Ga4ConsentSuppressFlag implements zzoc {
    /**
     * Static, so the flag is built once when the class loads and shared by every instance.
     */
    public static final Flag suppress1pFlag = new FlagBuilder(FlagSource.defaultSource(), false, 6).createBooleanFlag("measurement.client.consent.suppress_1p_in_ga4f_install", true);

    @Override // com.google.android.gms.internal.measurement.zzoc
    public final boolean zzb() {
        return ((Boolean) suppress1pFlag.getValue()).booleanValue();
    }
}
