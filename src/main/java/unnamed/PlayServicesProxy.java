/*
 * Client-side Binder proxy for the zzag interface. Each call gets a parcel from RemoteProxy,
 * writes its arguments, sends a transaction with its own code (5, 6 or 7) and reads the reply. The
 * reply parcel is recycled before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzag;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public final class PlayServicesProxy extends RemoteProxy implements zzag {

    public PlayServicesProxy(IBinder binder, String s, int v) {
        super(binder, s, v);
    }

    @Override  // com.google.android.gms.common.internal.zzag
    public final boolean D(zzs query, ActivityWrapper wrapper) throws RemoteException {
        Parcel data = this.obtainParcel();
        int marker = ParcelUtils.INIT_MARKER;
        // marks the following object as present
        data.writeInt(1);
        query.writeToParcel(data, 0);
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = this.transact(data, 5);
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    @Override  // com.google.android.gms.common.internal.zzag
    public final boolean d() throws RemoteException {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transact(data, 7);
        int marker = ParcelUtils.INIT_MARKER;
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    @Override  // com.google.android.gms.common.internal.zzag
    public final zzq p(zzo request) throws RemoteException {
        Parcel data = this.obtainParcel();
        int marker = ParcelUtils.INIT_MARKER;
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = this.transact(data, 6);
        zzq result = (zzq) ParcelUtils.readTypedObject(reply, zzq.CREATOR);
        reply.recycle();
        return result;
    }
}
