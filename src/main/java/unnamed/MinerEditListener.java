/*
 * Shows the activity's loading dialog, then asks ApiClient for "allselfselectminers" with no
 * parameters. The reply goes to a CallbackAdapter2 of kind 20 bound to the same activity.
 */
package unnamed;

import com.midalix.midalix.pool.MinerEditDialog;
import com.midalix.midalix.pool.MinerOptionalActivity;

/**
 * A miner edited in MinerOptionalActivity's edit dialog: the whole self-selected list is reloaded.
 */
public final class MinerEditListener implements MinerEditDialog.OnMinerEditDialogListener {
    public final MinerOptionalActivity activity;
    public final int kind;

    public MinerEditListener(MinerOptionalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMinerEdited() {
        activity.showLoadingDialog();
        ApiClient.request(activity, "allselfselectminers", null, new CallbackAdapter2(activity, 20));
    }
}
