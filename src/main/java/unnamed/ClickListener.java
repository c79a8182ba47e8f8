/*
 * Handles row clicks for many list adapters with one class: kind selects the behaviour, owner is
 * the adapter and data is the clicked row's item. Each case first casts owner and data to the
 * types it expects. A case may update selection flags and refresh the adapter, forward the item to
 * an adapter listener when one is set, start another screen, or post an ApiClient request whose
 * callback handles the response. Kinds without their own case, including any unknown value, fall
 * to the default worker-detail behaviour.
 */
package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.miners.WorkerAdapter;
import com.midalix.midalix.pool.coindetail.SubCurrencyAdapter;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener;
import com.midalix.midalix.miners.WorkerAdapter.WorkerSelectedListener;
import com.midalix.midalix.pool.coindetail.SubCurrencyAdapter.OnSubCurrencyItemEventListener;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick, and must agree with the real types of owner and data, since
     * each case casts them without checking.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2: {
                SoundLevels item = (SoundLevels) this.data;
                SettingsListAdapter adapter = (SettingsListAdapter) this.owner;
                ReadOnlyAlarmSettingsActivity activity = (ReadOnlyAlarmSettingsActivity) adapter.activity;
                // While the activity reports itself loaded, clicks on these rows are ignored.
                if (!activity.isLoaded) {
                    // Clears the hidden flag on every currency first, so after the click only the
                    // clicked item carries it.
                    for (int index = 0; index < activity.currencyList.size(); index++) {
                        activity.currencyList.get(index).hidden = false;
                    }

                    item.hidden = true;
                    adapter.notifyDataSetChanged();
                    String currency = item.lev20FileLabel;
                    // Lowercasing with a fixed English locale keeps the comparison independent of
                    // the device locale; for example, "BTC" and "btc" count as equal, so nothing
                    // is rebound.
                    Locale locale = Locale.ENGLISH;
                    if (!currency.toLowerCase(locale).equals(activity.settings.lev20FileLabel.toLowerCase(locale))) {
                        // Only a different currency replaces the settings, sets the presenter's
                        // API key to its label and rebinds the screen.
                        activity.settings = item;
                        activity.presenter.setApiKey(item.lev20FileLabel);
                        activity.bindSettings(activity.settings);
                    }
                }

                return;
            }
            case 3: {
                // A coin of the read-only link's coin picker: toggles this coin alone.
                ((ReadonlyCurrenciesSelectAdapter) this.owner).toggle((CurrencyItem) this.data);
                return;
            }
            case 4: {
                // An account of the read-only alarm settings' account picker.
                ((ReadonlySelectAccountAdapter) this.owner).selectAccount((AccountInfo2) this.data);
                return;
            }
            case 5: {
                // Any other owner type makes this kind do nothing.
                if (this.owner instanceof RentHistoryAdapter) {
                    // A sent transfer's row opens its daily detail.
                    RentHistoryAdapter rentAdapter = (RentHistoryAdapter) this.owner;
                    HashrateSentItem sentItem = (HashrateSentItem) this.data;
                    if (rentAdapter.listener != null) {
                        rentAdapter.listener.show();
                    }
                    HashMap detailParams = new HashMap();
                    detailParams.put("id", sentItem.id);
                    detailParams.put("user_name", sentItem.userName);
                    // currency_code is sent only when a formatter is attached.
                    if (rentAdapter.formatter != null) {
                        detailParams.put("currency_code", rentAdapter.formatter.getCurrency());
                    }
                    // RentDetailCallback handles the detail response and receives the adapter and
                    // the clicked item.
                    ApiClient.post(rentAdapter.context, "transferhistoryselldetail", detailParams, new RentDetailCallback(rentAdapter, sentItem));
                    return;
                }
                // The transfer-history rows of the first version are in LegacyRowClickListener.
                return;
            }
            case 6: {
                AccountInfo2 account = (AccountInfo2) this.data;
                Intent intent = new Intent();
                SelectAccountActivity activity = (SelectAccountActivity) ((SettingsListAdapter) this.owner).activity;
                // selectMode decides the target: codes 100, 102, 103, 104 and 105 each act, and
                // any other code does nothing.
                switch (activity.selectMode) {
                    case 100: {
                        intent.putExtra("account_name", account.getName());
                        intent.putExtra("account_description", account.getDescription());
                        // The coin comes from stored preferences here, not from the activity.
                        intent.putExtra("currency", SettingsPrefs.getString("current_coin"));
                        intent.setClass(activity, EditWalletActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 102: {
                        intent.putExtra("account_name", account.getName());
                        intent.putExtra("account_description", account.getDescription());
                        intent.setClass(activity, AlarmSettingsActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 103: {
                        // This screen, like the one for code 105, receives the whole account
                        // object rather than its name and description.
                        intent.putExtra("mining_user", account);
                        intent.setClass(activity, HashrateDistributionListActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 104: {
                        HashMap map = new HashMap<>();
                        map.put("user_name", account.getName());
                        map.put("currency_code", activity.currentCoin);
                        // The loading dialog appears before the checkolddividend request is
                        // posted; SelectAccountCallback receives the activity, the account and the
                        // flag 1.
                        activity.showLoadingDialog();
                        ApiClient.post(activity, "checkolddividend", map, new SelectAccountCallback(activity, account, 1));
                        break;
                    }
                    case 105: {
                        Intent emailIntent = new Intent(activity, WorkerOfflineEmailSettingsActivity.class);
                        emailIntent.putExtra("mining_user", account);
                        activity.startActivity(emailIntent);
                        break;
                    }
                    default:
                        break;
                }

                return;
            }
            case 8: {
                SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener listener = ((CurrencyAdapter2) this.owner).listener;
                // With no listener set, the click has no effect.
                if (listener == null) {
                    return;
                }

                listener.onItemSelected((CurrencyItem) this.data);
                return;
            }
            case 9: {
                MiningCoinInfo currency = (MiningCoinInfo) this.data;
                SubCurrencyAdapter adapter = (SubCurrencyAdapter) this.owner;
                List items = adapter.items;
                // Keeps a single selection: every item is cleared before the clicked one is set,
                // and the adapter is refreshed even when no listener is attached.
                for (int index = 0; index < items.size(); index++) {
                    ((MiningCoinInfo) items.get(index)).setSelected(false);
                }

                currency.setSelected(true);
                adapter.notifyDataSetChanged();
                SubCurrencyAdapter.OnSubCurrencyItemEventListener listener = adapter.listener;
                if (listener == null) {
                    return;
                }

                listener.onItemClicked(currency);
                return;
            }
            case 11: {
                AccountInfo2 account = (AccountInfo2) this.data;
                // Accounts with non-empty wallet status tips cannot be toggled; empty or null tips
                // let the click flip the selection.
                if (android.text.TextUtils.isEmpty(account.getWalletStatusTips())) {
                    account.setSelected(!account.isSelected());
                    ((MultiItemAdapter) this.owner).notifyDataSetChanged();
                }

                return;
            }
            case 12: {
                // Here data is the view holder, not an item: its adapter position at click time
                // picks which threshold item gets the change-select flag, after every item's flag
                // is cleared.
                MultiItemAdapter adapter = (MultiItemAdapter) this.owner;
                List items = adapter.items;
                for (int index = 0; index < items.size(); index++) {
                    ((CurrencyThresholdItem) items.get(index)).setChangeSelect(false);
                }

                ((CurrencyThresholdItem) items.get(((DetailViewHolder2) this.data).getAdapterPosition())).setChangeSelect(true);
                adapter.notifyDataSetChanged();
                return;
            }
            case 14: {
                WidgetConfigsAdapter.OnWidgetConfigsItemEventListener listener = ((WidgetConfigsAdapter) this.owner).listener;
                if (listener == null) {
                    return;
                }

                listener.onWidgetConfigSelected((SearchableItem) this.data);
                return;
            }
            default: {
                // Every kind not listed above ends here, so owner must be a WorkerListAdapter for
                // those kinds.
                WorkerAdapter.WorkerSelectedListener listener = ((WorkerListAdapter) this.owner).listener;
                if (listener == null) {
                    return;
                }

                listener.openWorkerDetail((MinerWorker) this.data);
                return;
            }
        }
    }

    /**
     * owner, data and kind are final, so changing what a click does means setting a new listener.
     */
    public ClickListener(ItemAdapter adapter, Object data, int kind) {
        this.kind = kind;
        this.data = data;
        this.owner = adapter;
    }
}
