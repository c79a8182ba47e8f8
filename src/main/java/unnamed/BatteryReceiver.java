package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The CaptureActivity kind (mode 2) of ConnectivityReceiver, whose other modes are library
 * internals left out of the build: on battery changes, stops the idle timer while plugged in and
 * restarts it on battery.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final ScanIdleTimer receiver;

    public BatteryReceiver(ScanIdleTimer receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // The plugged extra is 0 on battery and is read as -1 when absent. Only a
                    // positive value counts as plugged in.
                    if (intent.getIntExtra("plugged", -1) > 0) {
                        receiver.cancelTask();
                    } else {
                        receiver.startAsyncCheck();
                    }
                }
    }
}
