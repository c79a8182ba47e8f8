package unnamed;

import android.os.Handler;
import android.os.Message;

import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

/**
 * Handler callbacks chosen by kind. Kind 1: NetworkSpeedTestActivity's handler, fed by
 * SpeedTestHandler with {coin, log so far}: while the screen still shows that coin, the log and the
 * address rows are shown again; the test counts as running until every address is finished.
 */
public final class MessageCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public MessageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind != 1) {
            return false;
        }
        NetworkSpeedTestActivity activity = (NetworkSpeedTestActivity) target;
        String[] progress = (String[]) message.obj;
        if (!activity.currencyName.getText().toString().equalsIgnoreCase(progress[0])) {
            return true;
        }
        activity.logTextView.setText(progress[1]);
        activity.adapter.notifyDataSetChanged();
        boolean running = false;
        for (ServerAddress address : activity.miningAddresses) {
            running |= !address.testFinished;
        }
        activity.testRunning = running;
        return true;
    }
}
