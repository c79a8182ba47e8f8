/*
 * A shared static instance delegates zza to a SupplierSource that is wrapped in CachingSupplier
 * and then passed through ResourceUtils.wrapSupplier; each result is cast to zzpv.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzpv;

public final class LazySupplier implements zzib {
    public static final LazySupplier instance = new LazySupplier();
    public final zzib supplier;

    public LazySupplier() {
        SupplierSource source = new SupplierSource();
        CachingSupplier cachingSupplier = new CachingSupplier(source);

        supplier = ResourceUtils.wrapSupplier(cachingSupplier);


    }

    @Override
    public final Object zza() {
        return (zzpv) supplier.zza();
    }
}
