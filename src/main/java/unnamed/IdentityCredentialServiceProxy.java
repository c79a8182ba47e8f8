/*
 * Client-side binder proxy for the identity credential service: y writes the interface token, the
 * callback binder and a GetCredentialRequest into a Parcel and sends them to the remote service as
 * transaction 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService;

public final class IdentityCredentialServiceProxy implements IIdentityCredentialService, IInterface {
    public final IBinder remote;

    public IdentityCredentialServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void y(CredentialCallbackStub callback, GetCredentialRequest getCredentialRequest) {
        try {
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            int i = TransactionCodes.value;
            obtain.writeStrongBinder(callback);
            // The 1 marks that a non-null parcelable follows, as AIDL-generated readers expect.
            obtain.writeInt(1);
            getCredentialRequest.writeToParcel(obtain, 0);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Flag 0 makes the call synchronous, and readException then rethrows any exception
                // the service reported.
                this.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable undeclared) {
            // Any failure, including a checked RemoteException, propagates unchanged without a
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
