/*
 * Holds the adapter and event listener for a miner sort popup. The constructor only passes the
 * context on to the base popup, so both fields stay null until assigned.
 */
package unnamed;

import com.midalix.midalix.pool.dialog_sort.MinerSortDialog;
import android.content.Context;

import com.midalix.midalix.pool.dialog_sort.MinerSortDialog.OnMinerSortDialogEventListener;

public final class MinerSortDialogView extends BasePopupWindow {
    public MinerSortAdapter adapter;
    public MinerSortDialog.OnMinerSortDialogEventListener eventListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnMinerSortDialogEventListener(MinerSortDialog.OnMinerSortDialogEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public MinerSortDialogView(Context context) {
        super(context);
    }
}
