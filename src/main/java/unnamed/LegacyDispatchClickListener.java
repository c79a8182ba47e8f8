/*
 * Handles a click on a list row or dialog entry by switching on kind and casting owner and target
 * to the types that kind expects. Most branches pass the clicked item, or its position, to a
 * listener held by the owner, and do nothing when that listener is null. The login-account branch
 * also resets selection flags across the whole session list and locks the adapter against further
 * taps before it notifies. The electricity and exchange branches update the adapter's selection
 * state first and then tell the listener. Kinds with no case fall to the default and do nothing.
 */
package unnamed;

import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.chart.MiningUserAdapter;
import com.midalix.midalix.earnings.earningsio.EarningsIOAdapter;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter;
import com.midalix.midalix.pool.calculator.CurrencyAdapter;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.earningsio.EarningsIOAdapter.OnEarningsIOItemEventListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsDetailActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockDetailActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter.OnLoginAccountItemListener;
import com.midalix.midalix.pool.banner.BannerAdapter;
import com.midalix.midalix.pool.banner.PosterActivity;
import com.midalix.midalix.pool.calculator.CurrencyAdapter.OnCurrencySelectListener;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter.OnKeywordAdapterEventListener;
import com.midalix.midalix.pool.holders.MultiAdapter.OnMultiItemEventListener;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.pool.miningfarms.FarmListAdapter;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.register.countrycodepicker.CountryAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter.OnHashrateReceivedItemListener;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row clicks that DispatchingClickListener handled for lists of the first version (currency
 * pickers, hashrate received rows, keyword list, login accounts, speed test, coin lists). Nothing
 * builds these kinds any more, and DefaultCurrencyListAdapter, HashrateReceivedViewHolder,
 * KeywordListAdapter, FadeView, SpeedTestItem and several listener members are not in the app.
 * Kinds 9 and 10 serve ElectricityPriceAdapter and ExchangeItemAdapter, repeats of the app's
 * ElectricityAdapter and ExchangeAdapter whose holders are not in the app.
 * Moved out of DispatchingClickListener with their lines; stays out of the build.
 */
public final class LegacyDispatchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values that have no case make the click a no-op.
     */
    public final int kind;
    /**
     * The clicked element, which depending on kind is a view holder, a data item or a table.
     */
    public final Object target;
    /**
     * The adapter, dialog or holder that holds the listener and the item list for this kind.
     */
    public final Object owner;

    /**
     * Arguments arrive as kind, owner, target. The second becomes owner and the third becomes
     * target, so passing them swapped breaks the casts in onClick.
     */
    public LegacyDispatchClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 3:
                CommandDialog commandDialog = (CommandDialog) this.owner;
                // The dialog is dismissed before the listener runs.
                commandDialog.dismiss();
                // The listener is called without a null check, so a CommandDialog must have one
                // set before it is given this kind.
                commandDialog.listener.onItemSelected((TypedTable) this.target);
                return;
            case 4:
                CountryAdapter countryPickerAdapter = (CountryAdapter) this.owner;
                RecyclerView.ViewHolder baseViewHolder = (RecyclerView.ViewHolder) this.target;
                // Only the position goes to the listener, not an item. getBindingAdapterPosition
                // can return RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
                CountryAdapter.OnItemClickedListener countryAdapter$OnItemClickedListener = countryPickerAdapter.listener;
                // The listener is optional. With none set, the click does nothing.
                if (countryAdapter$OnItemClickedListener != null) {
                    countryAdapter$OnItemClickedListener.onItemClicked(baseViewHolder.getBindingAdapterPosition());
                    return;
                }
                return;
            case 6:
                DefaultCurrencyListAdapter defaultCurrencyListAdapter = (DefaultCurrencyListAdapter) this.owner;
                CurrencySelectViewHolder currencySelectViewHolder = (CurrencySelectViewHolder) this.target;
                DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener defaultCurrencySelectAdapter$OnDefaultCurrencyItemEventListener = defaultCurrencyListAdapter.itemEventListener;
                if (defaultCurrencySelectAdapter$OnDefaultCurrencyItemEventListener != null) {
                    // The holder's b() is the index into items, so it must stay within the list's
                    // size or get throws.
                    defaultCurrencySelectAdapter$OnDefaultCurrencyItemEventListener.onItemClicked((CurrencyItem) defaultCurrencyListAdapter.items.get(currencySelectViewHolder.b()));
                    return;
                }
                return;
            case 13:
                HashrateReceivedAdapter hashrateReceivedAdapter = (HashrateReceivedAdapter) this.owner;
                HashrateReceivedAdapter.OnHashrateReceivedItemListener hashrateReceivedAdapter$OnHashrateReceivedItemListener = hashrateReceivedAdapter.itemListener;
                if (hashrateReceivedAdapter$OnHashrateReceivedItemListener != null) {
                    // The holder's c() selects the HashrateReceivedItem that is handed to the
                    // listener.
                    hashrateReceivedAdapter$OnHashrateReceivedItemListener.onItemClicked((HashrateReceivedItem) hashrateReceivedAdapter.items.get(((HashrateReceivedViewHolder) this.target).c()));
                    return;
                }
                return;
            case 15:
                KeywordListAdapter keywordListAdapter = (KeywordListAdapter) this.owner;
                KeywordAdapter.OnKeywordAdapterEventListener keywordAdapter$OnKeywordAdapterEventListener = keywordListAdapter.eventListener;
                if (keywordAdapter$OnKeywordAdapterEventListener != null) {
                    // The item is looked up only after the listener is known to be set, so an
                    // adapter without a listener never reads items.
                    keywordAdapter$OnKeywordAdapterEventListener.onKeywordClicked((SettingsItem) keywordListAdapter.items.get(((BaseViewHolder) this.target).c()));
                    return;
                }
                return;
            case 16:
                LoginAccountAdapter loginAccountAdapter = (LoginAccountAdapter) this.owner;
                // The list is read once here and reused for the guard and both loops, so all of
                // them act on the same list.
                List list = loginAccountAdapter.items;
                FadeView fadeView2 = (FadeView) this.target;
                View view = fadeView2.longClickTipsView;
                // The session is fetched before the guard because the guard tests whether this row
                // is already current.
                UserSession userSession = (UserSession) list.get(fadeView2.c());
                // Ignored when the session is already current or clickLocked is set. This branch
                // sets clickLocked and never clears it, so further taps are dropped while it stays
                // set.
                if (userSession.isCurrentSelected() || loginAccountAdapter.clickLocked) {
                    return;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The first switch while the tip shows hides
                // it, turns off the long-click tip preference and clears every out-of-date tip.
                if (view.getVisibility() == 0) {
                    view.setVisibility(8);
                    SettingsPrefs.putBoolean("should_show_long_click_tips", false);
                    for (int i6 = 0; i6 < list.size(); i6++) {
                        ((UserSession) list.get(i6)).setShould_show_outofdate_tips(false);
                    }
                }
                // Exactly one session stays current.
                for (int i7 = 0; i7 < list.size(); i7++) {
                    ((UserSession) list.get(i7)).setCurrentSelected(false);
                }
                userSession.setCurrentSelected(true);
                // The flags are set after the selection loop, so a tap that is dropped by
                // clickLocked never changes which session is current.
                loginAccountAdapter.clickLocked = true;
                loginAccountAdapter.accountSwitched = true;
                // editing is cleared here, so a switch made while editing also ends that mode.
                loginAccountAdapter.editing = false;
                // g() runs only after all selection flags and adapter flags are updated, and
                // before the listener hears of the switch.
                loginAccountAdapter.g();
                LoginAccountAdapter.OnLoginAccountItemListener loginAccountAdapter$OnLoginAccountItemListener = loginAccountAdapter.loginAccountItemListener;
                if (loginAccountAdapter$OnLoginAccountItemListener != null) {
                    // The listener gets the session object itself, which is now the one marked
                    // current.
                    loginAccountAdapter$OnLoginAccountItemListener.onAccountSelected(userSession);
                    return;
                }
                return;
            case 19:
                // Copies the item's value to the clipboard. The owner must be a HistoryAdapter
                // whose activity is a NetworkSpeedTestActivity.
                ClipboardUtils.copy((NetworkSpeedTestActivity) ((HistoryAdapter) this.owner).activity, ((SpeedTestItem) this.target).value);
                return;
            case 22:
                CurrencyPopupHolder currencyPopupHolder = (CurrencyPopupHolder) this.owner;
                // Unlike kind 24, this does not check multiItemEventListener for null, so the
                // holder must have one set for kinds 22 and 23.
                currencyPopupHolder.multiItemEventListener.onMinerCoinClicked((MinerCoinInfo) this.target);
                return;
            case 23:
                CurrencyPopupHolder currencyPopupHolder2 = (CurrencyPopupHolder) this.owner;
                currencyPopupHolder2.multiItemEventListener.onMiningCoinClicked((MiningCoin) this.target);
                return;
            case 24:
                CurrencyPopupHolder currencyPopupHolder3 = (CurrencyPopupHolder) this.owner;
                MultiAdapter.OnMultiItemEventListener multiAdapter$OnMultiItemEventListener = currencyPopupHolder3.multiItemEventListener;
                if (multiAdapter$OnMultiItemEventListener != null) {
                    multiAdapter$OnMultiItemEventListener.onMiningCoinInfoClicked((MiningCoinInfo) this.target);
                    return;
                }
                return;
            case 9:
                ElectricityViewHolder electricityViewHolder = (ElectricityViewHolder) this.target;
                ElectricityPriceAdapter electricityPriceAdapter = (ElectricityPriceAdapter) this.owner;
                // Without a listener, neither selectedIndex nor the view changes.
                if (electricityPriceAdapter.clickedListener != null) {
                    // selectedIndex is stored before notifyDataSetChanged, which rebinds every
                    // row, so the rebind reads the new index.
                    electricityPriceAdapter.selectedIndex = electricityViewHolder.getAdapterPosition();
                    // The value is intervalStart plus one perLength step per position. For
                    // example, start 0.3, step 0.1 and position 2 give 0.5.
                    electricityPriceAdapter.clickedListener.onValueSelected((electricityPriceAdapter.perLength * electricityViewHolder.getAdapterPosition()) + electricityPriceAdapter.intervalStart);
                    // The notify comes after the listener call, so the listener runs while the old
                    // selection is still drawn.
                    electricityPriceAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 10:
                ExchangeViewHolder exchangeItemViewHolder = (ExchangeViewHolder) this.target;
                ExchangeItemAdapter exchangeItemAdapter = (ExchangeItemAdapter) this.owner;
                ArrayList items = exchangeItemAdapter.items;
                // Checked state changes only when a listener is set. In that case exactly one
                // option stays checked.
                if (exchangeItemAdapter.onItemClickListener != null) {
                    for (int i5 = 0; i5 < items.size(); i5++) {
                        ((CurrencyOption) items.get(i5)).setChecked(false);
                    }
                    ((CurrencyOption) items.get(exchangeItemViewHolder.getAdapterPosition())).setChecked(true);
                    // The listener gets the position only after the checked flags in items are
                    // updated, so reading items from the listener shows the new choice.
                    exchangeItemAdapter.onItemClickListener.onItemClicked(exchangeItemViewHolder.getAdapterPosition());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
