/*
 * Wraps one boolean flag, created once at class load under a fixed name, and returns flag.get()
 * cast to boolean on each zza() call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzqh;

public final class RetrieveDeeplinkFlag implements zzqh
{
    public static final Flag flag;
    
    static {
        flag = new FlagBuilder(FlagSource.getDefault(), false, 6).createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
    }

    @Override
    public final boolean zza() { return (boolean) flag.get(); }
}
