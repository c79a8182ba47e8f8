/*
 * When the edit text loses focus, parses the entered price and converts it by the current currency
 * rate. It then writes the result into the merged mining coin at a fixed position for every miner
 * in the activity, and refreshes the activity view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.pool.MinerListActivity;

import java.util.List;

public final class CoinPriceFocusListener implements View.OnFocusChangeListener {
    public final int position;
    public final MinerListActivity activity;
    public final TTFEditText editText;

    public CoinPriceFocusListener(MinerListActivity activity, TTFEditText editText, int position) {
        super();
        this.editText = editText;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = this.editText.getText().toString();
            double newPrice;
            // Empty text or a lone decimal point counts as zero. Any other text must parse as a
            // double, or Double.parseDouble throws NumberFormatException.
            if (!TextUtils.isEmpty(text) && !".".equals(text)) {
                double inputValue = Double.parseDouble(text);
                double rate = HashrateFormatter.getCurrencyRate();
                // The input is divided by the rate; for example, an input of 50 with a rate of 2.5
                // stores 20.
                newPrice = inputValue / rate;
            } else {
                newPrice = 0.0;
            }

            for (int i = 0; i < this.activity.miners.size(); i++) {
                MinerCoinInfo miner = this.activity.miners.get(i);
                List<MiningCoinInfo> mergedMiningCoins = miner.getMergedMiningCoins();
                // Miners whose merged coin list is null or too short for position are skipped. A
                // position of 2 needs a list of at least 3 entries.
                if (mergedMiningCoins != null && mergedMiningCoins.size() > this.position) {
                    mergedMiningCoins.get(position).setCurrencyPriceFromOtherParams(newPrice);
                }
            }

            activity.refreshView();
        }

    }
}
