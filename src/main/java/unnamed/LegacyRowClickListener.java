/*
 * Handles a tapped list row for four kinds, each pairing an adapter (owner) with the row's item or
 * view holder (data). Kind 0 makes the tapped coin the only selected one and tells the adapter's
 * listener. Kind 5 shows a loading dialog and posts a sell-detail request for a transfer record.
 * Kind 7 hands the picked account to a listener, and kind 10 opens PoWDetailActivity for the
 * tapped coin's currency; any other kind ignores the click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row clicks that ClickListener handled for adapters of the first version (coin list, transfer
 * history, mining user picker, PoW coins). No adapter builds them any more: those adapters handle
 * their own clicks, and the classes named here (CoinsAdapter, TransferHistoryAdapter,
 * TransferRecord, SellDetailCallback, PowCoinsAdapter, PowCoin, PowCoinViewHolder) are not in the
 * app. Moved out of ClickListener with their lines; stays out of the build.
 */
public final class LegacyRowClickListener implements View.OnClickListener {
    /**
     * kind picks the branch; 0, 5, 7 and 10 act, and any other value returns.
     */
    public final int kind;
    public final Object owner;
    /**
     * The type of data depends on kind: a CoinItem, a TransferRecord, an AccountInfo2 or a
     * PowCoinViewHolder.
     */
    public final Object data;

    /**
     * Arguments come in the order owner, data, kind.
     */
    public LegacyRowClickListener(Object owner, Object data, int kind) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CoinItem coin = (CoinItem) this.data;
                CoinsAdapter adapter = (CoinsAdapter) this.owner;
                ArrayList list = adapter.list;
                // Every item is cleared before the tapped one is set, so exactly one coin stays
                // selected; for example, tapping the second of three leaves only the second true.
                for (int index = 0; index < list.size(); index++) {
                    ((CoinItem) list.get(index)).selected = false;
                }

                coin.selected = true;
                // The whole list is redrawn because two rows can change (the old selection and the
                // new one) and neither position is tracked here.
                adapter.notifyDataSetChanged();
                PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener listener = adapter.listener;
                // Selection and redraw have already happened, so a missing listener only skips the
                // notification.
                if (listener == null) {
                    return;
                }

                listener.onCoinSelected(coin);
                return;
            }
            case 5: {
                TransferHistoryAdapter adapter = (TransferHistoryAdapter) this.owner;
                TransferRecord record = (TransferRecord) this.data;
                String id = record.id;
                String userName = record.userName;
                String amount = record.amount;
                String address = record.address;
                long time = record.time;
                String unit = adapter.unit;
                // The dialog is optional; this method only shows it and never hides it.
                LoadingDialog dialog = adapter.loadingDialog;
                if (dialog != null) {
                    dialog.show();
                }

                // The request carries only the id, the user name and the adapter's currency;
                // amount, address, time and unit go to SellDetailCallback instead.
                HashMap map = Helpers.hashMapOf("id", id, "user_name", userName);
                map.put("currency_code", adapter.currencyInfo.getCurrency());
                ApiClient.post(adapter.context, "transferhistoryselldetail", map,
                        new SellDetailCallback(adapter, amount, address, id, userName, time, unit));
                return;
            }
            case 7: {
                SelectMiningUserAdapter.OnItemEventListener listener = ((SelectMiningUserAdapter) this.owner).eventListener;
                if (listener == null) {
                    return;
                }

                listener.onItemSelected((AccountInfo2) this.data);
                return;
            }
            case 10: {
                PowCoinsAdapter adapter = (PowCoinsAdapter) this.owner;
                Context context = adapter.context;
                Intent intent = new Intent(context, PoWDetailActivity.class);
                // The holder's position is read at click time, so the currency comes from the coin
                // now at that row in adapter.coins, not from the coin present when the row was
                // bound.
                intent.putExtra("currency", ((PowCoin) adapter.coins.get(((PowCoinViewHolder) this.data).getPosition())).getCurrency());
                context.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
