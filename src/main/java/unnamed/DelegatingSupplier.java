package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zznq;

/**
 * Supplier that hands out the value of a wrapped supplier of flag values.
 */
public final class DelegatingSupplier implements zzib {

    /**
     * Shared instance whose delegate is built once, when the class initializes.
     */
    public static final DelegatingSupplier INSTANCE = new DelegatingSupplier();
    public final zzib delegate;

    public DelegatingSupplier() {
        FlagValues flags;
        flags = new FlagValues();
        InstanceSupplier supplier;
        supplier = new InstanceSupplier(flags);
        // zza queries this wrapped supplier, not the InstanceSupplier directly.
        delegate = SupplierUtils.wrap(supplier
        );
    }

    /**
     * Returns the delegate's value as flag values.
     *
     * @return the delegate's value
     */
    @Override
    public Object zza() {

        // Throws ClassCastException if the delegate yields anything other than zznq.
        return (zznq) delegate.zza(
        );
    }
}
