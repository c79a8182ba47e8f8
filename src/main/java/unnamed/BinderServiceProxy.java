/*
 * Passes a binder, a descriptor string and an int code unchanged to RemoteProxy's constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends RemoteProxy {
    public BinderServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
