/*
 * Runs on the given Looper and turns numbered messages about a GmsClient connection into state
 * changes and callbacks. Each message carries a connection generation in arg1, and messages from
 * an older generation only close out their pending ConnectionRequest. Current messages are first
 * checked against the client's state, then dispatched by what: 3, 4 and 5 report a
 * ConnectionResult to progressCallbacks, 6 handles a suspension, and 1, 2 and 7 deliver the
 * outcome held in a ConnectionRequest. Every path that takes a ConnectionRequest ends by calling
 * its finish().
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;

public final class GmsClientHandler extends BaseHandler {
    public final GmsClient client;

    public GmsClientHandler(GmsClient client, Looper looper) {
        super(looper, 5);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        ConnectionRequest connectionRequest;
        // arg1 must equal the client's current connectionGeneration, or the message is stale: for
        // codes 1, 2 and 7 the request in obj still has finish() called, and every other code is
        // dropped silently.
        if (this.client.connectionGeneration.get() != msg.arg1) {
            switch (msg.what) {
                case 2:
                case 1:
                case 7:
                    connectionRequest = (ConnectionRequest) msg.obj;
                    connectionRequest.finish();
                    return;
                default:
                    return;
            }
        } else if ((msg.what == 1 || msg.what == 7 || msg.what == 4 || msg.what == 5) && !this.client.isConnecting()) {
            // Reached for codes 1, 7, 4 or 5 while the client is not connecting: obj is treated as
            // a ConnectionRequest and only finished, so no result is reported. These state checks
            // must stay ahead of the per-code branches below.
            connectionRequest = (ConnectionRequest) msg.obj;
            connectionRequest.finish();
        } else if (msg.what == 2 && !this.client.isConnected()) {
            // Code 2 needs an established connection; without one the request is finished and
            // nothing is delivered.
            connectionRequest = (ConnectionRequest) msg.obj;
            connectionRequest.finish();
        } else if (msg.what == 3) {
            // Code 3: arg2 is the status code, and obj becomes the resolution only when it is a
            // PendingIntent, so any other payload gives a result with no resolution.
            ConnectionResult connectionResult = new ConnectionResult(msg.arg2, msg.obj instanceof PendingIntent ? (PendingIntent) msg.obj : null);
            this.client.progressCallbacks.reportResult(connectionResult);
            System.currentTimeMillis();
        } else if (msg.what == 4) {
            // Code 4 first stores arg2 as lastConnectionResult, so both the report below and later
            // code-5 messages use it.
            this.client.lastConnectionResult = new ConnectionResult(msg.arg2);
            if (!(this.client.retryAttempted || TextUtils.isEmpty(this.client.getServiceClassName()) || TextUtils.isEmpty(null))) {
                try {
                    Class.forName(this.client.getServiceClassName());
                    if (!this.client.retryAttempted) {
                        this.client.updateState(3, null);
                        return;
                    }
                } catch (ClassNotFoundException e) {
                    // report the stored result below
                }
            }
            // With no stored result, the report falls back to status 8; code 5 does the same.
            ConnectionResult connectionResult2 = this.client.lastConnectionResult != null ? this.client.lastConnectionResult : new ConnectionResult(8);
            this.client.progressCallbacks.reportResult(connectionResult2);
            System.currentTimeMillis();
        } else if (msg.what == 5) {
            ConnectionResult connectionResult3 = this.client.lastConnectionResult != null ? this.client.lastConnectionResult : new ConnectionResult(8);
            this.client.progressCallbacks.reportResult(connectionResult3);
            System.currentTimeMillis();
        } else if (msg.what == 6) {
            // Code 6: the state moves to 5 and arg2 goes to onConnectionSuspended. A null
            // connectionCallbacks only skips that notification.
            this.client.updateState(5, null);
            BaseGmsClient.BaseConnectionCallbacks callbacks = this.client.connectionCallbacks;
            if (callbacks != null) {
                callbacks.onConnectionSuspended(msg.arg2);
            }
            System.currentTimeMillis();
            GmsClient.compareAndUpdateState(this.client, 5, 1, null);
        } else if (!(msg.what == 2 || msg.what == 1 || msg.what == 7)) {
            // Any code not handled above, other than 1, 2 and 7, is logged through Log.wtf with a
            // new Exception for its stack trace.
            Log.wtf("GmsClient", StringHelper.concat(msg.what, "Don't know how to handle message: "), new Exception());
        } else {
            ConnectionRequest connectionRequest2 = (ConnectionRequest) msg.obj;
            Boolean bool2;
            // pendingValue is read under the request's own lock. When it is null nothing is
            // delivered, but the request is still marked used and finished.
            synchronized (connectionRequest2) {
                bool2 = connectionRequest2.pendingValue;
                if (connectionRequest2.used) {
                    connectionRequest2.toString();
                }
            }
            if (bool2 != null) {
                GmsClient gmsClient2 = connectionRequest2.client;
                // Status 0 counts as success; if deliverSuccess returns false, the client drops to
                // state 1 and the request fails with status 8. Any other status also sets state 1
                // and fails with that status, taking a PendingIntent from the resolution bundle's
                // "pendingIntent" entry when a bundle exists.
                if (connectionRequest2.statusCode == 0) {
                    if (!connectionRequest2.deliverSuccess()) {
                        gmsClient2.updateState(1, null);
                        connectionRequest2.deliverFailure(new ConnectionResult(8, null));
                    }
                } else {
                    gmsClient2.updateState(1, null);
                    connectionRequest2.deliverFailure(new ConnectionResult(connectionRequest2.statusCode, connectionRequest2.resolution != null ? (PendingIntent) connectionRequest2.resolution.getParcelable("pendingIntent") : null));
                }
            }
            // used is set under the same lock that guards the earlier read, and before finish().
            synchronized (connectionRequest2) {
                connectionRequest2.used = true;
            }
            connectionRequest2.finish();
        }
    }
}
