/*
 * Binder callback that receives a restore-credential result and completes the held task with it.
 * Only transaction code 1 is handled; any other code returns false. The parcel must hold a Status
 * and then a GetRestoreCredentialResponse, in that order, with no bytes left over; otherwise
 * BadParcelableException is thrown before the holder is touched.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback;
import com.google.android.gms.common.api.Status;

public final class RestoreCredentialCallbackStub extends BinderCallbackBase implements IGetRestoreCredentialCallback {
    public final TaskCompletionHolder callback;

    public RestoreCredentialCallbackStub(TaskCompletionHolder taskCompletionHolder) {
        super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback", 2);
        this.callback = taskCompletionHolder;
    }

    @Override
    public final boolean dispatchTransaction(Parcel parcel, int i) {
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
        GetRestoreCredentialResponse getRestoreCredentialResponse = (GetRestoreCredentialResponse) ParcelHelper.readTypedObject(parcel, GetRestoreCredentialResponse.CREATOR);
        int flags = ParcelHelper.FLAGS;
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(MapBuilder.withPrefix(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        // Calling getClass on each value throws NullPointerException if either one is null, so the
        // holder is completed only with both present.
        status.getClass();
        getRestoreCredentialResponse.getClass();
        ResourceUtils.completeWithStatus(status, getRestoreCredentialResponse, this.callback);
        return true;
    }
}
