/*
 * Sends one Play services request over the client's service binder, chosen by type. Type 14 writes
 * a callback stub and a SavePasswordRequest into a parcel taken from the service and sends it with
 * code 2. Any other type writes the interface token, a callback stub and passkey creation options,
 * then calls code 1 and checks the reply for a remote exception. In both cases the completion
 * object passed to accept is wrapped in the callback stub that gets the result, and any throwable
 * is rethrown unchecked.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

/**
 * Google Play services' remote call that sends a SavePasswordRequest (type 14) or the
 * PublicKeyCredentialCreationOptions of a passkey registration to the service binder of the
 * client. Copied from play-services internals; needs their binder stubs (SaveClientHost,
 * SaveCallbackStub, AttestServiceBinder ...), which the app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class GmsRemoteCall implements RemoteCall {
    public final int type;
    /**
     * Holds the request parcelable, whose runtime class must match the type: a SavePasswordRequest
     * for 14, creation options for every other value.
     */
    public Object target;

    public GmsRemoteCall(com.google.android.gms.common.api.c api, AbstractSafeParcelable abstractSafeParcelable, int type) {
        this.type = type;
        this.target = abstractSafeParcelable;
    }

    @Override
    public final void accept(Object client, Object completion) {
        try {
            // Only 14 is matched; every other type value takes the passkey path.
            switch (this.type) {
                case 14: {
                    GmsClientBase saveClient = (SaveClientHost) client;
                    SaveCallbackStub saveCallbackStub = new SaveCallbackStub((CompletionSource) completion);
                    ServiceBinderBase saveService = (SaveServiceBinder) saveClient.getService();
                    SavePasswordRequest request = (SavePasswordRequest) this.target;
                    Parcel parcel = saveService.obtainParcel();
                    parcel.writeStrongBinder(saveCallbackStub);
                    ParcelHelper.writeParcelable(parcel, request);
                    saveService.transact(parcel, 2);
                    return;
                }
                default: {
                    GmsClientBase attestClient = (AttestClientHost) client;
                    AttestCallbackStub attestCallbackStub = new AttestCallbackStub((CompletionSource) completion);
                    AttestServiceBinder attestServiceBinder = (AttestServiceBinder) attestClient.getService();
                    Parcelable options = (PublicKeyCredentialCreationOptions) this.target;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(attestServiceBinder.descriptor);
                    obtain.writeStrongBinder(attestCallbackStub);
                    // Follows the binder convention for a parcelable argument: a 1 marks a
                    // non-null value, which the options then write right after it.
                    obtain.writeInt(1);
                    options.writeToParcel(obtain, 0);
                    Parcel reply = Parcel.obtain();
                    try {
                        attestServiceBinder.remote.transact(1, obtain, reply, 0);
                        // Rethrows an exception that the remote side wrote into the reply, so a
                        // service failure surfaces here.
                        reply.readException();
                    } finally {
                        obtain.recycle();
                        reply.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // Lets checked exceptions such as RemoteException leave accept, whose signature
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // never wrapped.
        throw (T) thrown;
    }
}
