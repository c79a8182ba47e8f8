/*
 * A broadcast receiver whose reaction is chosen by mode, with receiver holding the object it acts
 * on. Mode 0 forwards every broadcast to an Encoder2. Mode 1 finishes a BaseActivity when the
 * action equals its simpleName. Mode 2 reacts to battery changes by cancelling or starting work on
 * a CacheEntryEditor. Any other mode, including 3 from the no-argument constructor, waits for
 * connectivity through a FirebaseHolder and unregisters itself once the device is connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.midalix.midalix.BaseActivity;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction; it decides which cast onReceive applies to receiver, so it must match
     * receiver's real type.
     */
    public final int mode;
    public Object receiver;

    public ConnectivityReceiver(Object receiver, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    /**
     * Leaves receiver null. The default branch of onReceive then does nothing, and register needs
     * receiver set to a FirebaseHolder first.
     */
    public ConnectivityReceiver() {
        this.mode = 3;
    }

    /**
     * Precondition: receiver is a FirebaseHolder whose firebaseMessaging is a FirebaseMessaging.
     * Registers for connectivity-change broadcasts through that object's d field.
     */
    public void register() {
        Log.isLoggable("FirebaseMessaging", Log.DEBUG);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        FirebaseHolder holder = (FirebaseHolder) receiver;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) holder.firebaseMessaging;
        firebaseMessaging.d.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                ((Encoder2) receiver).onBroadcastReceived();
                return;

            case 1:
                BaseActivity activity = (BaseActivity) receiver;
                if (activity.simpleName.equals(intent.getAction())) {
                    activity.finish();
                }
                break;

            case 2:
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // A "plugged" value above zero cancels the task. A missing extra defaults to
                    // -1, so it counts as unplugged and starts the check, the same as 0.
                    if (intent.getIntExtra("plugged", -1) > 0) {
                        ((CacheEntryEditor) receiver).cancelTask();
                    } else {
                        ((CacheEntryEditor) receiver).startAsyncCheck();
                    }
                }
                break;

            // Does nothing until the holder reports a connected device. It then calls
            // FirebaseMessaging.b with 0 and unregisters this receiver through the same d field
            // used in register.
            default:
                FirebaseHolder holder = (FirebaseHolder) receiver;
                if (holder != null && holder.isDeviceConnected()) {
                    Log.isLoggable("FirebaseMessaging", Log.DEBUG);

                    Object firebaseMessaging = ((FirebaseHolder) receiver).firebaseMessaging;
                    FirebaseMessaging.b(((FirebaseHolder) receiver), 0L);
                    ((FirebaseMessaging) ((FirebaseHolder) receiver).firebaseMessaging).d.unregisterReceiver(this);
                    // With receiver cleared, a broadcast that arrives after unregistering fails
                    // the null check and is ignored.
                    this.receiver = null;
                }
                break;
        }
    }
}
