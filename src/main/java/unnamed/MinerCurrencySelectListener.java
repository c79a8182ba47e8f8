package unnamed;

import com.midalix.midalix.pool.dialog_currency.MinerCurrencyAdapter;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;

/**
 * A coin tapped in the coin filter popup of the miner lists: the popup closes and passes the
 * position on to its own listener, if any.
 */
public final class MinerCurrencySelectListener implements MinerCurrencyAdapter.OnMinerCurrencySelectListener {
    public final MinerCurrencyPopup popup;
    public final int kind;

    public MinerCurrencySelectListener(MinerCurrencyPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onCurrencySelected(int position) {
        popup.dismiss();
        MinerCurrencyDialog.OnEventListener listener = popup.listener;
        if (listener != null) {
            listener.onCurrencySelected(position);
        }
    }
}
