/*
 * Process-wide supplier whose value comes from a PayloadSource behind a CachingSupplier, further
 * wrapped by ResourceUtils.memoize. zza returns whatever that wrapper yields, cast to zzpy.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzpy;

public final class MemoizedPayloadSupplier implements zzib {
  public static final MemoizedPayloadSupplier instance = new MemoizedPayloadSupplier();
  public final zzib delegate;

  public MemoizedPayloadSupplier() {
    PayloadSource source = new PayloadSource();
    CachingSupplier cache = new CachingSupplier(source);
    delegate = ResourceUtils.memoize(cache);
  }

  @Override
  public final Object zza() {
    return (zzpy) delegate.zza();
  }
}
