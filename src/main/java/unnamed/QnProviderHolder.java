/*
 * Shared singleton that supplies a zzqn value from a QnSource, wrapped in a CachingSupplier and
 * then by ResourceUtils.wrapSupplier. zza just forwards to that wrapper and casts the result.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzqn;

public final class QnProviderHolder implements zzib {
    public final zzib delegate;
    public static final QnProviderHolder INSTANCE = new QnProviderHolder();

    public QnProviderHolder() {
        QnSource provider = new QnSource();
        this.delegate = ResourceUtils.wrapSupplier(new CachingSupplier(provider));
    }

    @Override
    public final Object zza() {
        return (zzqn)this.delegate.zza();
    }
}
