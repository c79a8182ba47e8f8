/*
 * Base for Binder client proxies. It keeps the remote IBinder and the interface descriptor, builds
 * request Parcels stamped with that descriptor and sends them through transact. A caller obtains a
 * parcel, writes the arguments and passes it to one transact helper. Every helper recycles the
 * request parcel; a reply parcel is recycled by the helper unless it is returned, in which case
 * the caller owns it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder iBinder, String str, int i) {
        this.kind = i;
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public Parcel obtainParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        // The interface token goes first so the receiving side can check the descriptor before it
        // reads any arguments.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public void transactOneWay(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes transact wait for the remote reply; readException then rethrows any
            // exception the remote side wrote into the reply.
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Works like transactOneWay, but any failure, including the checked RemoteException, escapes
     * through sneakyThrow without being declared.
     */
    public void transactUnchecked(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Parcel transactForResult(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            // On success the reply is returned unrecycled, so the caller reads it and then must
            // recycle it; a RuntimeException recycles the reply before rethrowing.
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public Parcel obtainInterfaceParcel() {
        if (this.kind != 2) {
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(this.descriptor);
            return obtain;
        }
        Parcel obtain2 = Parcel.obtain();
        obtain2.writeInterfaceToken(this.descriptor);
        return obtain2;
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
