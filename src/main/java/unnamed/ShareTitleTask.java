package unnamed;

import android.widget.TextView;

import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;

/**
 * The MinerListShareDialog kind (17) of TaskRunnable2, whose other kinds are library internals left
 * out of the build: sets the share dialog's title text.
 */
public final class ShareTitleTask implements Runnable {
    public final MinerListShareDialog target;
    public final String payload;

    public ShareTitleTask(MinerListShareDialog target, String payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
                MinerListShareDialog dialog = this.target;
                String title = this.payload;
                TextView textView = dialog.titleText;
                // A null titleText means the view was not bound. throw null makes sure the method
                // cannot fall through after throwUninitialized.
                if (textView != null) {
                    textView.setText(title);
                    return;
                } else {
                    StringUtils2.throwUninitialized("titleText");
                    throw null;
                }
    }
}
