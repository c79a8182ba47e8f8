package unnamed;

import android.os.Message;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

/**
 * The progress of one speed test of NetworkSpeedTestActivity (DispatchRunnable2 kind 10, on its own
 * thread): the log grows in builder, and each step hands the log so far, with the coin it belongs
 * to, to the screen's handler (MessageCallback kind 1), which shows it on the main thread.
 */
public final class SpeedTestHandler {
    public final NetworkSpeedTestActivity activity;
    public final StringBuilder builder = new StringBuilder();

    public SpeedTestHandler(NetworkSpeedTestActivity activity) {
        this.activity = activity;
    }

    public void logProgress(String tabName) {
        activity.handler.sendMessage(Message.obtain(activity.handler, 0, new String[]{tabName, builder.toString()}));
    }

    /** address answered after latency ms on average (times holds the single connects). */
    public void recordLatency(String tabName, ServerAddress address, long[] times, long latency) {
        address.latency = latency;
        address.testFailed = false;
        builder.append(address.address).append(" : ").append(latency).append(" ms\n\n");
        logProgress(tabName);
    }

    /** address could not be resolved or reached. */
    public void recordUnavailable(String tabName, ServerAddress address) {
        address.latency = -1;
        address.testFailed = true;
        builder.append(address.address).append(" : ")
                .append(ResourceUtils.getString(activity, R.string.Settings_Speed_Test_Failed)).append("\n\n");
        logProgress(tabName);
    }
}
