/*
 * Shared singleton that supplies a zzpd value from a PdSource, wrapped in a CachingSupplier and
 * then by ResourceUtils.wrapSupplier. zza just forwards to that wrapper and casts the result.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzpd;

public final class PdProviderHolder implements zzib {
    public final zzib delegate;
    public static final PdProviderHolder INSTANCE = new PdProviderHolder();

    public PdProviderHolder() {
        PdSource provider = new PdSource();
        this.delegate = ResourceUtils.wrapSupplier(new CachingSupplier(provider));
    }

    @Override
    public final Object zza() {
        return (zzpd)this.delegate.zza();
    }
}
