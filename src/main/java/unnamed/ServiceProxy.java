/*
 * Adds no methods of its own and only passes the binder, descriptor and id to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.zzck;

public final class ServiceProxy
extends RemoteProxy
implements zzck {
    public ServiceProxy(IBinder iBinder, String descriptor, int id) {
        super(iBinder, descriptor, id);
    }
}
