package unnamed;

import android.view.View;

import com.midalix.midalix.pool.holders.MultiAdapter;

/**
 * Taps on the title rows of the pool lists (CurrencyPopupHolder), passed on to the list's event
 * listener: 0 and 3 the column 3 sort, 1 the merged/single coin switch, 2 share, 4 the column 2
 * sort, 5 GPU, 6 all miners, 7 miner pro, 8 a miner's profit text (opens the electricity list),
 * 9 main coins tab, 10 lab coins tab, 11 the electricity button.
 */
public final class PoolItemClickListener implements View.OnClickListener {
    public final CurrencyPopupHolder adapter;
    public final int kind;

    public PoolItemClickListener(CurrencyPopupHolder adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 3:
                listener.toggleHashrateSort();
                return;
            case 1:
                listener.onSwitchModeChanged(adapter.displayMode);
                return;
            case 2:
                listener.showShareDialog();
                return;
            case 4:
                listener.toggleMinerSort();
                return;
            case 5:
                listener.showGpuTip();
                return;
            case 6:
                listener.resetAllFilter();
                return;
            case 7:
                listener.selectAsicFilter();
                return;
            case 9:
                listener.switchCoinTab(0);
                return;
            case 10:
                listener.switchCoinTab(1);
                return;
            default:
                listener.showFilterPopup();
                return;
        }
    }
}
