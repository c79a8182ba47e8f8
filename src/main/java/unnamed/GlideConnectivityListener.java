package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Both references are set once in the constructor and never reassigned.
 */
public final class GlideConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final com.bumptech.glide.b requestManager;
    public final ConnectivityTarget target;

    public GlideConnectivityListener(com.bumptech.glide.b manager, ConnectivityTarget target2) {
        this.requestManager = manager;
        this.target = target2;
    }

    /**
     * A regained connection restarts the target's requests, under the request manager's lock. A
     * lost one changes nothing.
     */
    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            synchronized (requestManager) {
                target.restartRequests();
            }
        }
    }
}
