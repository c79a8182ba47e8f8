package unnamed;

import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog;

/**
 * The save button of MinerListActivity's share dialog: the list as shown there is saved as a
 * picture.
 */
public final class ShareButtonsListener implements MultiListShareDialog.OnButtonsListener {
    public final MinerListActivity activity;
    public final int kind;

    public ShareButtonsListener(MinerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSaveClick() {
        activity.shareDialog.saveShareImage();
    }
}
