/*
 * Callback list for Room's multi-instance invalidation service. When a registered callback's
 * process dies, it removes that callback's Integer cookie from the service's client names.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        ((IMultiInstanceInvalidationCallback) iInterface).getClass();
        // The getClass calls act as null checks: a null callback or cookie throws
        // NullPointerException before anything is removed.
        obj.getClass();
        this.service.getClientNames$room_runtime_release().remove((Integer) obj);
    }
}
