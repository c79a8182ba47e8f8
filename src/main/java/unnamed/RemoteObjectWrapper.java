/*
 * Binder proxy that forwards its constructor values to RemoteProxy and presents itself as an
 * IObjectWrapper.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteObjectWrapper extends RemoteProxy implements IObjectWrapper {
  public RemoteObjectWrapper(IBinder remote, String interfaceDescriptor, int methodNumber) {
    super(remote, interfaceDescriptor, methodNumber);
  }
}
