/*
 * Handles a click by running one of several screen actions chosen by the action code, with data
 * and context holding the objects that action casts to. Codes 0 to 3 open dialogs from the
 * earnings summary activity (export, account picker, coin picker, sort) after copying the
 * activity's current selection or settings into them. Code 4 steps a ViewPager2 back one page, and
 * every other code reports a worker to an adapter's listener. The caller must pair each code with
 * objects of the matching types, or the casts throw ClassCastException.
 */
package unnamed;

import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.earnings.summary_page.RevenueTrendFragment;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener;

import java.util.ArrayList;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 takes the default branch.
     */
    public final int action;
    public final Object context;
    public final Object data;

    /**
     * The argument order is action, data, context, which differs from the order the fields are
     * declared in.
     */
    public ClickActionListener(int action, Object data, Object context) {
        this.action = action;
        this.data = data;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EarningsSummaryExportDialog exportDialog = (EarningsSummaryExportDialog) this.data;
                EarningsSummaryMainActivity earningsSummaryMainActivity = (EarningsSummaryMainActivity) this.context;
                ActivityBinding binding = earningsSummaryMainActivity.binding;
                String dateRange = null;
                // A null binding stops the action through throwUninitialized, and the throw after
                // it ends the branch even if that call returns.
                if (binding == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                Object tag = binding.exportButton.getTag();
                // dateRange stays null unless the export button's tag holds a String, and a null
                // text shows as empty in the dialog's label.
                if (tag instanceof String) {
                    dateRange = (String) tag;
                }
                ArrayList exportSelectedAccounts = earningsSummaryMainActivity.selectedAccounts;
                int size = earningsSummaryMainActivity.accountList.size();
                ArrayList exportSelectedCoins = earningsSummaryMainActivity.selectedCoins;
                int coinCount = earningsSummaryMainActivity.itemCount;
                EarningsSummaryMainActivity finalActivity = exportDialog.activity;
                // The dialog is shown first, then its account and coin lists are cleared and
                // refilled, so repeated clicks replace the copied selections instead of appending
                // to them.
                exportDialog.show();
                ArrayList accounts = exportDialog.accounts;
                accounts.clear();
                accounts.addAll(exportSelectedAccounts);
                ArrayList coins = exportDialog.coins;
                coins.clear();
                coins.addAll(exportSelectedCoins);
                exportDialog.dateRangeValue.setText(dateRange);
                // One selected account shows its name, a selection as large as the whole account
                // list shows the all label with the total, and any other count uses the some
                // label, e.g. 2 of 7 formats with (2, 7).
                if (exportSelectedAccounts.size() == 1) {
                    exportDialog.accountsValue.setText(((AccountInfo2) exportSelectedAccounts.get(0)).getName());
                } else if (exportSelectedAccounts.size() == size) {
                    exportDialog.accountsValue.setText(String.format(ResourceUtils.getString(finalActivity, R.string.Earnings_Summary_Export_All_Label), Integer.valueOf(size)));
                } else {
                    exportDialog.accountsValue.setText(String.format(ResourceUtils.getString(finalActivity, R.string.Earnings_Summary_Export_Some_Label), Integer.valueOf(exportSelectedAccounts.size()), Integer.valueOf(size)));
                }
                exportDialog.coinsLayout.removeAllViews();
                // The gray arrow is created here but added only after the coin entries, so in
                // every branch it ends the row.
                SkinImageView skinImageView = new SkinImageView(finalActivity);
                skinImageView.setImageResource(R.drawable.home_arrow_gray);
                // Three or fewer selected coins are shown one by one as icon-and-code items, even
                // when they are all the coins. Larger selections collapse to one text label: the
                // all label when every coin is selected, e.g. 12 of 12, otherwise the some label
                // with (selected, total).
                if (exportSelectedCoins.size() <= 3) {
                    for (int i3 = 0; i3 < exportSelectedCoins.size(); i3++) {
                        View inflate = LayoutInflater.from(finalActivity).inflate(R.layout.earnings_summary_export_item_currency_layout, exportDialog.coinsLayout, false);
                        ImageView iconView = (ImageView) inflate.findViewById(R.id.exportItemCoinIcon);
                        TTFTextView ttfTextView = (TTFTextView) inflate.findViewById(R.id.exportItemCoinName);
                        CurrencyItem currencyItem = (CurrencyItem) exportSelectedCoins.get(i3);
                        // A resource ID of -1 makes the icon load from the coin's image URL; any
                        // other value is used as a drawable resource.
                        if (currencyItem.getResourceID() == -1) {
                            ImageLoader.loadImage(finalActivity, currencyItem.getImageUrl(), iconView);
                        } else {
                            iconView.setImageResource(currencyItem.getResourceID());
                        }
                        ttfTextView.setText(currencyItem.getDisplay_code());
                        // -2 is WRAP_CONTENT; items after the first get a 10dp left margin so that
                        // only the first sits flush.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                        if (i3 > 0) {
                            layoutParams.leftMargin = DensityUtils.dpToPx(finalActivity, 10.0f);
                        }
                        exportDialog.coinsLayout.addView(inflate, layoutParams);
                    }
                } else if (exportSelectedCoins.size() == coinCount) {
                    TTFTextView allLabelView = new TTFTextView(finalActivity);
                    allLabelView.setTextColorById(R.color.pool_text_color_hard);
                    allLabelView.setTextSize(0, ResourceUtils.getDimension(finalActivity, R.dimen.text_size_small));
                    allLabelView.setText(String.format(ResourceUtils.getString(finalActivity, R.string.Earnings_Summary_Export_All_Label), Integer.valueOf(exportSelectedCoins.size())));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    exportDialog.coinsLayout.addView(allLabelView, layoutParams2);
                } else {
                    TTFTextView someLabelView = new TTFTextView(finalActivity);
                    someLabelView.setTextColorById(R.color.pool_text_color_hard);
                    someLabelView.setTextSize(0, ResourceUtils.getDimension(finalActivity, R.dimen.text_size_small));
                    someLabelView.setText(String.format(ResourceUtils.getString(finalActivity, R.string.Earnings_Summary_Export_Some_Label), Integer.valueOf(exportSelectedCoins.size()), Integer.valueOf(coinCount)));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                    exportDialog.coinsLayout.addView(someLabelView, layoutParams3);
                }
                // The arrow wraps its width but matches the row height (-1 is MATCH_PARENT), with
                // a 3dp gap before it.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -1);
                layoutParams4.leftMargin = DensityUtils.dpToPx(finalActivity, 3.0f);
                exportDialog.coinsLayout.addView(skinImageView, layoutParams4);
                return;
            
            case 1:
                EarningsSummarySelectDialog userSelectDialog = (EarningsSummarySelectDialog) this.data;
                ArrayList accountList = ((EarningsSummaryMainActivity) this.context).accountList;
                // searchInput is checked only after show(); when it exists, the full account list
                // is refilled and the current search text is reapplied, and when it is null the
                // dialog's items are left untouched.
                userSelectDialog.show();
                if (userSelectDialog.searchInput != null) {
                    userSelectDialog.allItems.clear();
                    userSelectDialog.allItems.addAll(accountList);
                    userSelectDialog.filterMiningUsers(userSelectDialog.searchInput.getText().toString());
                    return;
                }
                return;
            
            case 2:
                // Same flow as case 1, using the activity's coin list and the currency filter.
                EarningsSummarySelectDialog coinSelectDialog = (EarningsSummarySelectDialog) this.data;
                ArrayList coinList = ((EarningsSummaryMainActivity) this.context).coinList;
                coinSelectDialog.show();
                if (coinSelectDialog.searchInput != null) {
                    coinSelectDialog.allItems.clear();
                    coinSelectDialog.allItems.addAll(coinList);
                    coinSelectDialog.filterCurrencies(coinSelectDialog.searchInput.getText().toString());
                    return;
                }
                return;
            
            case 3:
                EarningsSummarySortDialog sortDialog = (EarningsSummarySortDialog) this.data;
                boolean needsRefresh = ((EarningsSummaryMainActivity) this.context).needsRefresh;
                ArrayList sortOptionViews = sortDialog.sortOptionViews;
                sortDialog.show();
                // The subaccount ascending and descending options and their divider are hidden
                // while needsRefresh is true and shown otherwise.
                if (!needsRefresh) {
                    sortDialog.subaccountDividerTop.setVisibility(View.VISIBLE);
                    sortDialog.subaccountAscView.setVisibility(View.VISIBLE);
                    sortDialog.subaccountDescView.setVisibility(View.VISIBLE);
                } else {
                    sortDialog.subaccountDividerTop.setVisibility(View.GONE);
                    sortDialog.subaccountAscView.setVisibility(View.GONE);
                    sortDialog.subaccountDescView.setVisibility(View.GONE);
                }
                // No saved sort type: fall back to type 2
                int value = SettingsPrefs.getInt("earnings_summary_list_sort_type");
                if (value == 0) {
                    value = 2;
                }
                // Each option view's tag must be an Integer sort type. The option equal to the
                // saved type is marked selected and all the others are cleared.
                for (int i5 = 0; i5 < sortOptionViews.size(); i5++) {
                    TTFTextView ttfTextView2 = (TTFTextView) sortOptionViews.get(i5);
                    if (((Integer) ttfTextView2.getTag()).intValue() == value) {
                        ttfTextView2.setSelectedState();
                        ttfTextView2.setTextColorById(R.color.pool_text_color_select);
                        String text = ttfTextView2.getText().toString();
                        // The later of the full-width and ASCII opening parenthesis starts the
                        // suffix to recolor. indexOf gives -1 when a character is absent, so text
                        // with neither, or with the parenthesis at index 0, is left unchanged;
                        // e.g. "Hashrate (24h)" gives 9 and recolors "(24h)".
                        int max = Math.max(text.indexOf("（"), text.indexOf("("));
                        if (max > 0) {
                            ttfTextView2.setText(StringUtils2.applyColor(text, max, text.length(), R.color.pool_text_color_select));
                        }
                    } else {
                        ttfTextView2.clearSelectedState();
                        ttfTextView2.setTextColorById(R.color.pool_text_color_hard);
                        String text2 = ttfTextView2.getText().toString();
                        int max2 = Math.max(text2.indexOf("（"), text2.indexOf("("));
                        // Unselected options show their parenthesized suffix in the light color,
                        // unlike the hard color used for the rest of the text.
                        if (max2 > 0) {
                            ttfTextView2.setText(StringUtils2.applyColor(text2, max2, text2.length(), R.color.pool_text_color_light));
                        }
                    }
                }
                return;
            case 4:
                RevenueTrendFragment trendFragment = (RevenueTrendFragment) this.data;
                ViewPager2 viewPager = (ViewPager2) this.context;
                int pageIndex = trendFragment.pageIndex;
                // On page 0 there is no previous page, so the click does nothing; otherwise the
                // pager scrolls smoothly back one page.
                if (pageIndex > 0) {
                    viewPager.setCurrentItem(pageIndex - 1, true);
                    return;
                }
                return;
            default:
                LandscapeWorkerAdapter adapter = (LandscapeWorkerAdapter) this.data;
                MinerWorker minerWorker = (MinerWorker) this.context;
                WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener listener = adapter.eventListener;
                // With no listener registered, the selected worker is dropped.
                if (listener != null) {
                    listener.onWorkerSelected(minerWorker);
                    return;
                }
                return;
        }
    }
}
