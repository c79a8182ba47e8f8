/*
 * Handles clicks for many unrelated lists and dialogs through one View.OnClickListener, where kind
 * picks the branch. Each branch casts owner and target to the types it expects, so a listener
 * built with a kind that does not match its objects fails with ClassCastException only when
 * clicked. Most branches either change selection or expansion flags on the owner's items and call
 * notifyDataSetChanged, pass an adapter position or item to a listener held by the owner, or build
 * an Intent with extras and start an activity. HistoryAdapter owners are reused by three kinds,
 * each casting the adapter's activity to a different screen type.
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
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Shared click handler: kind selects the action, owner is the adapter, dialog or holder,
// target the clicked item or view holder.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0, 1, 2, 5, 7, 8, 11, 12, 14, 17 to 21 and 25 to 28 have their own cases,
     * and every other value, such as 3, 4 or 29, runs the default branch that opens a pool block
     * detail.
     */
    public final int kind;
    /**
     * Clicked item or view holder; its type depends on kind, for example AccountItem for 0,
     * CoinItemHolder for 5 and PayoutRecord for 7.
     */
    public final Object target;
    /**
     * Adapter or dialog whose items, listener or activity the branch uses.
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // This is a toggle. An expanded row collapses; otherwise every row is collapsed
                // first, so at most one chart panel is open.
                AccountBoardAdapter accountBoardAdapter = (AccountBoardAdapter) this.owner;
                if (((AccountItem) this.target).expanded) {
                    ((AccountItem) this.target).expanded = false;
                } else {
                    for (int i3 = 0; i3 < accountBoardAdapter.items.size(); i3++) {
                        ((AccountItem) accountBoardAdapter.items.get(i3)).expanded = false;
                    }
                    ((AccountItem) this.target).expanded = true;
                }
                // A full refresh is used because the loop may have cleared the expanded flag on
                // any row, not only the clicked one.
                accountBoardAdapter.notifyDataSetChanged();
                return;
            case 1:
                SoundLevels soundLevels = (SoundLevels) this.target;
                SettingsListAdapter settingsListAdapter = (SettingsListAdapter) this.owner;
                AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) settingsListAdapter.activity;
                // While a hash-rate alarm change is pending, clicks are ignored entirely, so
                // neither the hidden flags nor the active settings change.
                if (alarmSettingsActivity.hashRateAbnormalPending) {
                    return;
                }
                // Clearing every hidden flag first and then setting the clicked item's leaves
                // exactly that one item flagged.
                for (int i4 = 0; i4 < alarmSettingsActivity.alarmSettingsList.size(); i4++) {
                    ((SoundLevels) alarmSettingsActivity.alarmSettingsList.get(i4)).hidden = false;
                }
                soundLevels.hidden = true;
                settingsListAdapter.notifyDataSetChanged();
                // Labels are compared case-insensitively with Locale.ENGLISH so the device
                // locale's case rules cannot change the result; picking an item labelled "Bell"
                // while the current settings say "bell" redraws the list but does not rebind the
                // settings.
                if (!soundLevels.lev20FileLabel.toLowerCase(Locale.ENGLISH).equals(alarmSettingsActivity.alarmSettings.lev20FileLabel.toLowerCase(Locale.ENGLISH))) {
                    alarmSettingsActivity.alarmSettings = soundLevels;
                    alarmSettingsActivity.bindAlarmSettings(soundLevels);
                    return;
                }
                return;
            case 2:
                BannerInfo bannerInfo = (BannerInfo) this.target;
                BannerAdapter bannerPagerAdapter = (BannerAdapter) this.owner;
                Context context = bannerPagerAdapter.context;
                // A null banner makes the click do nothing.
                if (bannerInfo != null) {
                    String shareLabel = bannerInfo.hyperlink;
                    // The share label is the hyperlink text before its first dot, so "promo.html"
                    // gives "promo"; a link without a dot is used whole and a null link stays
                    // null.
                    if (shareLabel != null && shareLabel.contains(".")) {
                        shareLabel = shareLabel.split("\\.")[0];
                    }
                    // The banner type string chooses the action; a type matching none of the four
                    // branches does nothing.
                    if ("banner_poster".equals(bannerInfo.type)) {
                        Intent intent = new Intent(context, PosterActivity.class);
                        intent.putExtra("title", bannerInfo.title);
                        intent.putExtra("hyperlink", bannerInfo.hyperlink);
                        intent.putExtra("share_label", shareLabel);
                        context.startActivity(intent);
                        return;
                    } else if ("banner_hyperlink".equals(bannerInfo.type)) {
                        // An externalJump of "1" hands the link to whichever app handles
                        // ACTION_VIEW for that URI; any other value, null included, opens it in
                        // WebViewActivity along with the title and share label.
                        if ("1".equals(bannerInfo.externalJump)) {
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setData(Uri.parse(bannerInfo.hyperlink));
                            context.startActivity(intent2);
                            return;
                        }
                        WebViewActivity.startWithShare(context, bannerInfo.title, bannerInfo.hyperlink, "", shareLabel);
                        return;
                    } else if ("banner_unconventional_farm".equals(bannerInfo.type)) {
                        // Farm banners ignore the hyperlink and open the farm list, passing the
                        // banner type and the adapter's farms title.
                        Intent intent3 = new Intent(context, FarmListActivity.class);
                        intent3.putExtra("type", "banner_unconventional_farm");
                        // Falls back to an empty title when farmsTitle is null or empty.
                        intent3.putExtra("farms_title", !TextUtils.isEmpty(bannerPagerAdapter.farmsTitle) ? bannerPagerAdapter.farmsTitle : "");
                        context.startActivity(intent3);
                        return;
                    } else if ("banner_video".equals(bannerInfo.type) || "banner_gif".equals(bannerInfo.type)) {
                        // Video and GIF banners need a non-empty hyperlink; without one the click
                        // does nothing, otherwise they follow the same external-or-in-app rule as
                        // hyperlink banners.
                        if (TextUtils.isEmpty(bannerInfo.hyperlink)) {
                            return;
                        }
                        if ("1".equals(bannerInfo.externalJump)) {
                            Intent intent4 = new Intent();
                            intent4.setAction("android.intent.action.VIEW");
                            intent4.setData(Uri.parse(bannerInfo.hyperlink));
                            context.startActivity(intent4);
                            return;
                        }
                        WebViewActivity.startWithShare(context, bannerInfo.title, bannerInfo.hyperlink, "", shareLabel);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 5:
                CurrencyListAdapter currencyListAdapter = (CurrencyListAdapter) this.owner;
                CoinItemHolder currencyViewHolder = (CoinItemHolder) this.target;
                // Only the clicked holder's current adapter position is forwarded; with no
                // listener set the click has no effect.
                CurrencyAdapter.OnCurrencySelectListener selectListener = currencyListAdapter.selectListener;
                if (selectListener != null) {
                    selectListener.onCurrencySelected(currencyViewHolder.getAdapterPosition());
                    return;
                }
                return;
            case 7:
                PayoutRecord earningsIoItem2 = (PayoutRecord) this.target;
                // The payout detail stays closed only when all three hold: an api_key is stored,
                // authority_api_key does not contain "4", and the fee is empty or parses to zero.
                // With a key set and authority "1,2", fee "0" is ignored while fee "0.0005" opens
                // the detail; parsing happens only after the fee is known non-empty.
                if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && !SettingsPrefs.getString("authority_api_key").contains("4") && (TextUtils.isEmpty(earningsIoItem2.getTx_Fee()) || Double.parseDouble(earningsIoItem2.getTx_Fee()) == 0.0d)) {
                    return;
                }
                // Without an item listener on the owner the click does nothing.
                EarningsIOAdapter.OnEarningsIOItemEventListener ioItemListener = ((EarningsIoAdapter) this.owner).itemEventListener;
                if (ioItemListener != null) {
                    ioItemListener.openEarningsDetail(earningsIoItem2);
                    return;
                }
                return;
            case 8:
                EarningsFilterAdapter earningsFilterAdapter = (EarningsFilterAdapter) this.owner;
                EarningsFilterItem earningsFilterItem = (EarningsFilterItem) this.target;
                // Clicking the filter that is already selected leaves selection unchanged and
                // calls onReselected only when the item has a non-empty tip.
                if (earningsFilterItem.selected) {
                    if (TextUtils.isEmpty(earningsFilterItem.tip)) {
                        return;
                    }
                    earningsFilterAdapter.listener.onReselected(earningsFilterItem);
                    return;
                }
                ArrayList filterItems = earningsFilterAdapter.items;
                int size = filterItems.size();
                // Single selection: every filter is cleared, the clicked one set, and the list
                // redrawn before onSelected, so the listener sees the new state.
                for (int i9 = 0; i9 < size; i9++) {
                    ((EarningsFilterItem) filterItems.get(i9)).selected = false;
                }
                earningsFilterItem.selected = true;
                earningsFilterAdapter.notifyDataSetChanged();
                earningsFilterAdapter.listener.onSelected(earningsFilterItem);
                return;
            case 11:
                FarmListAdapter farmListAdapter = (FarmListAdapter) this.owner;
                FarmListActivity farmListActivity = farmListAdapter.activity;
                Intent intent5 = new Intent(farmListActivity, FarmDetailActivity.class);
                // This putExtra overload requires MineDetails to be Parcelable or Serializable.
                intent5.putExtra("farm", (MineDetails) this.target);
                String farmsTip = farmListAdapter.tipText;
                // A null tip is sent as an empty string so the detail screen always receives the
                // extra.
                if (farmsTip == null) {
                    farmsTip = "";
                }
                intent5.putExtra("farms_tip", farmsTip);
                farmListActivity.startActivity(intent5);
                return;
            case 12:
                EarningsFeaturesDialog earningsFeaturesDialog = (EarningsFeaturesDialog) this.owner;
                FunctionsDialog.OnFeaturesDialogListener featuresListener = earningsFeaturesDialog.featuresListener;
                if (featuresListener != null) {
                    // The dialog is dismissed only after the listener has handled the earnings
                    // item; with no listener it stays open.
                    featuresListener.checkSmallWithdraw((EarningsInfo) this.target);
                    earningsFeaturesDialog.dismiss();
                    return;
                }
                return;
            case 14:
                HashrateScaleAdapter hashrateScaleAdapter = (HashrateScaleAdapter) this.owner;
                if (hashrateScaleAdapter.hashrateScaleListener != null) {
                    // The scale is looked up by the holder's position and stored before the
                    // listener call and the redraw, so both see the new value; nothing happens
                    // without a listener.
                    hashrateScaleAdapter.selectedScale = (String) hashrateScaleAdapter.scales.get(((TextItemViewHolder) this.target).getAdapterPosition());
                    hashrateScaleAdapter.hashrateScaleListener.onScaleSelected(hashrateScaleAdapter.selectedScale);
                    hashrateScaleAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 17:
                CoinListViewHolder coinListViewHolder = (CoinListViewHolder) this.target;
                MinerCurrencyAdapter minerCurrencyAdapter = (MinerCurrencyAdapter) this.owner;
                if (minerCurrencyAdapter.listener != null) {
                    coinListViewHolder.getAdapterPosition();
                    // Only the position goes to the listener; the adapter records no selection of
                    // its own before redrawing.
                    minerCurrencyAdapter.listener.onCurrencySelected(coinListViewHolder.getAdapterPosition());
                    minerCurrencyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 18:
                MinerSortAdapter minerSortAdapter = (MinerSortAdapter) this.owner;
                if (minerSortAdapter.itemClickListener != null) {
                    // Same order as kind 14: store the index, notify the listener, then redraw.
                    minerSortAdapter.selectedIndex = ((TwoTextViewHolder) this.target).getAdapterPosition();
                    minerSortAdapter.itemClickListener.onItemClick(minerSortAdapter.selectedIndex);
                    minerSortAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 19:
                // The HistoryAdapter owner is shared by kinds 19, 25 and the default branch; each
                // casts its activity to a different screen, so the kind must match the hosting
                // activity.
                ClipboardUtils.copy((NetworkSpeedTestActivity) ((HistoryAdapter) this.owner).activity, ((ServerAddress) this.target).address);
                return;
            case 20:
                MiningUserAdapter miningUserListAdapter = (MiningUserAdapter) this.owner;
                MiningUserAdapter.OnItemEventListener userItemListener = miningUserListAdapter.listener;
                if (userItemListener != null) {
                    // Forwards the position only; with no listener set nothing happens.
                    userItemListener.onItemClick(((BaseViewHolder) this.target).getAdapterPosition());
                    return;
                }
                return;
            case 21:
                AccountInfo2 walletItem2 = (AccountInfo2) this.target;
                // Selection toggles per user, so several can be selected at once; the redraw comes
                // before onSelectionChanged, which takes no arguments and must read the flags from
                // the items.
                walletItem2.setSelected(!walletItem2.isSelected());
                MiningUserSelectAdapter miningUserSelectAdapter = (MiningUserSelectAdapter) this.owner;
                miningUserSelectAdapter.notifyDataSetChanged();
                MiningUserSelectAdapter.OnItemEventListener selectionListener = miningUserSelectAdapter.itemEventListener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                    return;
                }
                return;
            case 25:
                PPLNSEarningsActivity pPLNSEarningsActivity = (PPLNSEarningsActivity) ((HistoryAdapter) this.owner).activity;
                Intent intent6 = new Intent(pPLNSEarningsActivity, PPLNSEarningsDetailActivity.class);
                intent6.putExtra("pplnsEarningsEntity", (PplnsEarningsEntity) this.target);
                pPLNSEarningsActivity.startActivity(intent6);
                return;
            case 26:
                MultiItemAdapter multiItemAdapter = (MultiItemAdapter) this.owner;
                List list2 = multiItemAdapter.items;
                // Radio-style choice: every payout scheme is cleared, then the one at the holder's
                // position is selected; no listener is told.
                for (int i8 = 0; i8 < list2.size(); i8++) {
                    ((SettleModeInfo) list2.get(i8)).setSelected(false);
                }
                ((SettleModeInfo) list2.get(((PayoutSchemeViewHolder) this.target).getAdapterPosition())).setSelected(true);
                multiItemAdapter.notifyDataSetChanged();
                return;
            case 27:
                Intent intent7 = new Intent();
                // The owner's activity serves both as the Intent's context and as the launcher of
                // the PoW detail.
                intent7.setClass(((PowListAdapter) this.owner).activity, PoWDetailActivity.class);
                intent7.putExtra("currency", ((PowItem) this.target).currency);
                ((PowListAdapter) this.owner).activity.startActivity(intent7);
                return;
            case 28:
                PoWSortItemAdapter poWSortItemAdapter = (PoWSortItemAdapter) this.owner;
                if (poWSortItemAdapter.itemClickListener != null) {
                    // Same order as kind 18: store the index, notify the listener, then redraw.
                    poWSortItemAdapter.selectedIndex = ((PoWSortViewHolder) this.target).getAdapterPosition();
                    poWSortItemAdapter.itemClickListener.onSortItemClicked(poWSortItemAdapter.selectedIndex);
                    poWSortItemAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                // Every kind without its own case lands here and needs a HistoryAdapter hosted by
                // a PoolBlockListActivity.
                PoolBlockListActivity poolBlockListActivity = (PoolBlockListActivity) ((HistoryAdapter) this.owner).activity;
                Intent intent8 = new Intent(poolBlockListActivity, PoolBlockDetailActivity.class);
                intent8.putExtra("poolBlockEntity", (BlockRewardInfo) this.target);
                poolBlockListActivity.startActivity(intent8);
                return;
        }
    }

    /**
     * The second argument becomes owner and the third target.
     */
    public DispatchingClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }
}
