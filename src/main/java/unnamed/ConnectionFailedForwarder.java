/*
 * Adapts a connection-failure listener to the BaseGmsClient callback interface by passing each
 * ConnectionResult straight through to the wrapped listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener listener;

    public ConnectionFailedForwarder(OnConnectionFailedListener onConnectionFailedListener) {
        this.listener = onConnectionFailedListener;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // There is no null check, so a null listener passed to the constructor fails here when a
        // failure is reported, not at construction.
        this.listener.onConnectionFailed(connectionResult);
    }
}
