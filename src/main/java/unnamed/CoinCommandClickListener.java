package unnamed;

import android.view.View;

import com.midalix.midalix.R;

/**
 * The menu button of a coin row opens the coin popup (login or API key, calculator, help) next to
 * the button; the popup's choices act on adapter.selectedCoin.
 */
public final class CoinCommandClickListener implements View.OnClickListener {
    public final CurrencyPopupHolder adapter;
    public final MiningCoinInfo coinInfo;
    public final PoolCoinViewHolder holder;

    public CoinCommandClickListener(CurrencyPopupHolder adapter, MiningCoinInfo coinInfo, PoolCoinViewHolder holder) {
        this.adapter = adapter;
        this.coinInfo = coinInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedCoin = coinInfo;
        holder.commandButton.setImageResource(R.drawable.btn_command_selector);
        adapter.commandDialog.updateLabel(coinInfo.is_anonymous_currency());
        int width = adapter.commandDialog.getContentView().getMeasuredWidth();
        adapter.commandDialog.showAsDropDown(holder.commandButton, holder.commandButton.getWidth() - width, 0);
    }
}
