/*
 * Passes the binder, interface descriptor and code unchanged to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteProxy {
	public RemoteServiceProxy(final IBinder binder, final String descriptor, final int code) {
		super(binder, descriptor, code);
	}
}
