/*
 * Base for a local Binder service that registers itself under a descriptor and returns itself as
 * its binder. Each incoming transaction in the user code range has its interface token checked
 * first. Framework codes are offered to Binder, and anything not handled there is passed to the
 * subclass through handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int interfaceCode, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Codes above the user range go to the framework first
        if (interfaceCode <= 16777215) {
            // 16777215 is IBinder.LAST_CALL_TRANSACTION, and enforceInterface throws
            // SecurityException when the caller's token differs from this descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(interfaceCode, parcel, parcel2, flags)) {
            return true;
        }
        // Framework codes that Binder did not handle reach this call without a token check.
        return handleTransaction(interfaceCode, parcel, parcel2);
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
