/*
 * Handles the binder callback that delivers a sign-in intent. It unparcels a Status and a
 * PendingIntent and passes both, with the stored callback, to ResourceUtils.setTaskResult.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbr;

public final class SignInIntentCallbackStub extends BinderStub implements zbr {
    public final PendingTaskResult callback;

    public SignInIntentCallbackStub(PendingTaskResult pendingTaskResult) {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback", 1);
        this.callback = pendingTaskResult;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled; every other code returns false and leaves the parcel
        // unread.
        if (i != 1) {
            return false;
        }
        // The Status is read before the PendingIntent, matching the order in which they sit in the
        // parcel.
        Status status = (Status)ParcelUtils.createParcelable(parcel, Status.CREATOR);
        PendingIntent pendingIntent = (PendingIntent)ParcelUtils.createParcelable(parcel, PendingIntent.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        ResourceUtils.setTaskResult(status, pendingIntent, this.callback);
        return true;
    }
}
