package unnamed;

import com.midalix.midalix.pool.dialog_sort.MinerSortDialog;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;

/**
 * The sort list of a miner's earnings tab: a picked order goes on the sort button and re-sorts
 * the coins; either way the list closes.
 */
public final class MinerSortListener implements MinerSortDialog.OnMinerSortDialogEventListener {
    public final MinerEarningsFragment fragment;
    public final int kind;

    public MinerSortListener(MinerEarningsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSortSelected(int index, String sortOption) {
        fragment.sortType = index;
        fragment.sortFilterButton.setText(sortOption);
        fragment.sortMiners(index);
        fragment.dismissPopup(2);
    }

    @Override
    public void onCancel() {
        fragment.dismissPopup(2);
    }
}
