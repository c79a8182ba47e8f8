/*
 * Passes a binder, its interface descriptor and a call code unchanged to BinderData.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderData {
    public BinderSession(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
