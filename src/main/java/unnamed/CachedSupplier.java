/*
 * Holds one shared instance whose zza returns the value of a supplier built by passing a
 * SupplierWrapper around a DefaultValueSupplier to ResourceUtils.memoize. The result is cast to
 * zznt, so a value of any other type raises ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zznt;

public final class CachedSupplier implements zzib {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final zzib supplier;

    public CachedSupplier() {
        DefaultValueSupplier defaultValueSupplier = new DefaultValueSupplier();
        SupplierWrapper supplierWrapper = new SupplierWrapper(defaultValueSupplier);
        this.supplier = ResourceUtils.memoize(supplierWrapper);
    }

    @Override // com.google.android.gms.internal.measurement.zzib
    public final Object zza() {
        return (zznt) this.supplier.zza();
    }
}
