package unnamed;

import android.view.View;

import com.midalix.midalix.pool.holders.MultiAdapter;

/**
 * A tap on a row of the pool lists: kind 22 a miner (its detail), 23 a GPU coin (its PoW
 * detail), 24 a coin (its detail).
 */
public final class PoolRowClickListener implements View.OnClickListener {
    public final int kind;
    public final CurrencyPopupHolder adapter;
    public final Object item;

    public PoolRowClickListener(int kind, CurrencyPopupHolder adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MultiAdapter.OnMultiItemEventListener listener = adapter.multiItemEventListener;
        if (listener == null || item == null) {
            return;
        }
        switch (kind) {
            case 22:
                listener.openMinerDetail((MinerCoinInfo) item);
                return;
            case 23:
                listener.openPoWDetail((MiningCoin) item);
                return;
            default:
                listener.openCoinDetail((MiningCoinInfo) item);
                return;
        }
    }
}
