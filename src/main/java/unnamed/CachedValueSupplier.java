/*
 * Wraps a new ValueSupplier in a CachingSupplier, passes that through ResourceUtils.memoize, and
 * from zza returns the delegate's result cast to zzps; INSTANCE holds one shared instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzps;

public final class CachedValueSupplier implements zzib {
  public static final CachedValueSupplier INSTANCE = new CachedValueSupplier();
  public final zzib delegate;

  public CachedValueSupplier() {
    ValueSupplier source = new ValueSupplier();
    CachingSupplier cachingSupplier = new CachingSupplier(source);
    this.delegate = ResourceUtils.memoize(cachingSupplier);
  }

  @Override
  public final Object zza() {
    return (zzps) this.delegate.zza();
  }
}
