/*
 * Relays Android service binding events for a BrokerClient to the client's Handler. On connect, a
 * null binder is reported as a failure message. A live binder is stored as the client's service
 * broker under brokerLock, and then a message carrying a ConnectionResultTask is posted. A
 * disconnect clears the broker under the same lock before posting its own message.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.IGmsServiceBroker;

public final class GmsServiceConnection implements ServiceConnection {

    public final int clientId;
    public final BrokerClient client;

    public GmsServiceConnection(BrokerClient client, int clientId) {
        super();
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder service) {
        BrokerClient client = this.client;
        if (service == null) {
            int state;
            // connectionState is read under stateLock, so the choice below works on a single
            // consistent value.
            synchronized (client.stateLock) {
                state = client.connectionState;
            }

            int what;
            // Only state 3 sets retryPending and posts message 5; every other state posts 4. Both
            // messages carry the current connectionCounter value as arg1 and 16 as arg2.
            if (state == 3) {
                client.retryPending = true;
                what = 5;
            } else {
                what = 4;
            }

            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(what, client.connectionCounter.get(), 16));
            return;
        }

        synchronized (client.brokerLock) {
            // When the binder lives in this process, the local interface is used directly.
            // Otherwise calls go through a ServiceBrokerProxy wrapped around the binder.
            IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            IGmsServiceBroker broker;
            if (localInterface != null && localInterface instanceof IGmsServiceBroker) {
                broker = (IGmsServiceBroker) localInterface;
            } else {
                broker = new ServiceBrokerProxy(service);
            }

            client.serviceBroker = broker;
        }

        int clientId = this.clientId;
        ConnectionResultTask task = new ConnectionResultTask(client, 0);
        Handler handler = client.handler;
        // clientId is sent as arg1 and -1 as arg2, with the task as the message object.
        handler.sendMessage(handler.obtainMessage(7, clientId, -1, task));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        BrokerClient client;
        synchronized (this.client.brokerLock) {
            client = this.client;
            client.serviceBroker = null;
        }

        int clientId = this.clientId;
        Handler handler = client.handler;
        // The disconnect message carries clientId as arg1 and 1 as arg2.
        handler.sendMessage(handler.obtainMessage(6, clientId, 1));
    }
}
