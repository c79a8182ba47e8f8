/*
 * Runs one of two jobs against a CoinDetailActivity, picked by the int given to the constructor:
 * type 0 flips the activity's contentView between VISIBLE and GONE, and any other type performs
 * the screen's setup. Setup looks views up by id into the activity's fields and registers the
 * activity and helper listeners as callbacks. It also connects the two sub-currency recyclers and
 * the nested scrollable layouts, creates the popups, then reads intent extras to pick the header
 * style, start the chart load and fill the currency popup from a local SQLite table. Type 0 reads
 * contentView, which setup assigns, so setup must run first.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.mine.ScrollParentLayout;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.coindetail.SubCurrencyAdapter;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state beyond its two final fields; run() can be called more than once and reads the
 * activity's fields afresh each time.
 */
public final class CoinDetailInitializer implements Runnable {

    /**
     * 0 selects the visibility toggle; any other value, negatives included, selects the full view
     * setup.
     */
    public final int type;
    /**
     * Target of every lookup and assignment; the setup branch writes its results straight into
     * this activity's fields.
     */
    public final CoinDetailActivity activity;

    public CoinDetailInitializer(CoinDetailActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // type 0 toggles the scroll helper view; any other type binds the activity's views
        switch (this.type) {
            case 0: {
                CoinDetailActivity cda = this.activity;
                // Only VISIBLE counts as shown: INVISIBLE and GONE both switch to VISIBLE, so
                // repeated runs alternate between VISIBLE and GONE.
                if (cda.contentView.getVisibility() == View.VISIBLE) {
                    cda.contentView.setVisibility(View.GONE);
                    return;
                } else {
                    cda.contentView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            default: {
                int i = CoinDetailActivity.DEFAULT_FLAG;
                CoinDetailActivity cda = this.activity;
                DensityUtils.fitStatusBar(cda.findViewById(R.id.coinDetailActivityStatusBarFit));
                cda.chartView = cda.findViewById(R.id.coinDetailActivityLinesChart);
                // Format and replacement strings are read once per setup and stored on the
                // activity's fields.
                cda.chartHashRateTitleFormat = ResourceUtils.getString(cda, R.string.Coin_Detail_Chart_HashRate);
                cda.chartPriceTitleFormat = ResourceUtils.getString(cda, R.string.Coin_Detail_Chart_Price_Trend);
                cda.minerSuffix = ResourceUtils.getString(cda, R.string.Coin_Detail_Miner);
                cda.gpuReplacement = ResourceUtils.getString(cda, R.string.Coin_Detail_GPU);
                cda.orReplacement = ResourceUtils.getString(cda, R.string.Coin_Detail_OR);
                // Pixel x positions for the tab indicator under the week and month buttons,
                // converted from 2 dp and 52 dp; the month value places the indicator at start.
                cda.weekTabX = DensityUtils.dpToPx(cda, 2.0f);
                cda.monthTabX = DensityUtils.dpToPx(cda, 52.0f);
                cda.singleCoinPriceLayout = cda.findViewById(R.id.coinDetailActivityCurrenciesPriceLayout);
                cda.payoutInfoLayout = cda.findViewById(R.id.coinDetailActivityCurrenciesRateLayout);
                cda.payoutTimeItem = cda.findViewById(R.id.coinDetailActivityPayoutTips);
                cda.payoutThresholdItem = cda.findViewById(R.id.coinDetailActivityPayoutThreshold);
                cda.nextDifficultyTimeItem = cda.findViewById(R.id.coinDetailActivityNextDifficultyTime);
                cda.nextDifficultyItem = cda.findViewById(R.id.coinDetailActivityNextDifficulty);
                cda.difficultyItem = cda.findViewById(R.id.coinDetailActivityCurrentDifficulty);
                cda.shardDifficultyItem = cda.findViewById(R.id.coinDetailActivitySliceDifficulty);
                cda.dsDifficultyItem = cda.findViewById(R.id.coinDetailActivityDSDifficulty);
                cda.minerTypeItem = cda.findViewById(R.id.coinDetailActivityMinerTypes);
                cda.algorithmItem = cda.findViewById(R.id.coinDetailActivityAlgorithm);
                cda.networkHashRateItem = cda.findViewById(R.id.coinDetailActivityNetworkHashRate);
                cda.networkHashRateAnchor = cda.findViewById(R.id.coinDetailActivityNetworkHashRateLayout);
                // Passing the activity itself as the click listener means it implements
                // View.OnClickListener and has to tell these views apart in its own onClick.
                cda.networkHashRateAnchor.setOnClickListener(cda);
                cda.networkHashRateArrow = cda.findViewById(R.id.coinDetailActivityNetworkHashRateArrow);
                cda.poolHashRateItem = cda.findViewById(R.id.coinDetailActivityPoolHashRate);
                cda.announcementLayout = cda.findViewById(R.id.coinDetailActivityAnnouncementLayout);
                cda.announcementText = cda.findViewById(R.id.coinDetailActivityAnnouncementText);
                // This is the view that type 0 toggles; it is set only by this branch of the
                // runnable.
                cda.contentView = cda.findViewById(R.id.coinDetailActivityScrollHelpView);
                cda.findViewById(R.id.coinDetailActivityFinishButton).setOnClickListener(cda);
                cda.dailyTitleText = cda.findViewById(R.id.coinDetailActivityTitleText);
                cda.dailyEarningsTitleLayout = cda.findViewById(R.id.coinDetailActivityCurrencyLayout);
                cda.dailyEarningsTitleLayout.setOnClickListener(cda);
                cda.currencyPopupAnchor = cda.findViewById(R.id.coinDetailActivityTransBg);
                cda.currencyPopupAnchor.setOnClickListener(cda);
                cda.coinIcon = cda.findViewById(R.id.coinDetailActivityCurrencyIcon);
                cda.coinNameText = cda.findViewById(R.id.coinDetailActivityCurrencyName);
                cda.chartTabIndicator = cda.findViewById(R.id.coinDetailActivityChartDurationButtonSelectedBg);
                cda.weekTabText = cda.findViewById(R.id.coinDetailActivityChartDurationButtonWeek);
                cda.monthTabText = cda.findViewById(R.id.coinDetailActivityChartDurationButtonMonth);
                cda.weekTabText.setOnClickListener(cda);
                cda.monthTabText.setOnClickListener(cda);
                cda.chartHashRateText = cda.findViewById(R.id.coinDetailActivityLegendHashRateLabel);
                cda.chartPriceTrendText = cda.findViewById(R.id.coinDetailActivityLegendPriceLabel);
                cda.chartScaleText = cda.findViewById(R.id.coinDetailActivityChartHashRateUnit);
                TextView findViewById = cda.findViewById(R.id.coinDetailActivityChartPriceUnit);
                // Price type 0 means CNY with the ¥ symbol; every other value falls to USD with $,
                // which also sets the chart's price unit label.
                if (SettingsPrefs.getPriceType() == 0) {
                    findViewById.setText("CNY");
                    cda.fiatSymbol = "¥";
                } else {
                    findViewById.setText("USD");
                    cda.fiatSymbol = "$";
                }
                // The exchange rate is captured once during setup; this branch does not refresh it
                // later.
                cda.exchangeRate = HashrateFormatter.getExchangeRate();
                cda.estimatedProfitLayout = cda.findViewById(R.id.coinDetailActivityDailyEarningsLayout);
                cda.amountEditText = cda.findViewById(R.id.coinDetailActivityDailyEarningsHashRateInput);
                // Edits to the hash-rate input are reported back through a watcher bound to the
                // activity.
                cda.amountEditText.addTextChangedListener(new ListenerTextWatcher(cda, 9));
                cda.hashRateValueText = cda.findViewById(R.id.coinDetailActivityDailyEarningsHashRateUnit);
                cda.hashRateValueText.setOnClickListener(cda);
                cda.estimatedProfitText = cda.findViewById(R.id.coinDetailActivityDailyEarningsCoinsNum);
                cda.fiatValueText = cda.findViewById(R.id.coinDetailActivityDailyEarningsMoney);
                cda.miningAddressSwitch = cda.findViewById(R.id.coinDetailActivityMiningAddressSwitchView);
                cda.subCurrencyRecycler = cda.findViewById(R.id.coinDetailActivityChartCurrencyRecyclerView);
                // Both recyclers use SubCurrencyAdapter and CurrencyRecyclerCallback and differ by
                // the mode argument: 0 for the chart's currency row, 1 for the info section's
                // hash-rate row, each with its own item listener. The adapter is built over the
                // activity's list field.
                cda.currencyAdapter = new SubCurrencyAdapter(cda, cda.subCurrencyList, 0);
                StringUtils.setupRecyclerView(cda.subCurrencyRecycler, 0);
                cda.subCurrencyRecycler.addItemDecoration(new CurrencyRecyclerCallback(cda, 0));
                cda.subCurrencyRecycler.setAdapter(cda.currencyAdapter);
                cda.currencyAdapter.setOnSubCurrencyItemEventListener(new ChartSubCurrencyListener(cda));
                cda.hashRateRecycler = cda.findViewById(R.id.coinDetailActivityInfoCurrencyRecyclerView);
                cda.hashRateAdapter = new SubCurrencyAdapter(cda, cda.hashRateSubCurrencyList, 1);
                StringUtils.setupRecyclerView(cda.hashRateRecycler, 0);
                cda.hashRateRecycler.addItemDecoration(new CurrencyRecyclerCallback(cda, 1));
                cda.hashRateRecycler.setAdapter(cda.hashRateAdapter);
                cda.hashRateAdapter.setOnSubCurrencyItemEventListener(new CoinDetailEventListener(cda));
                cda.hashRateDivider = cda.findViewById(R.id.coinDetailActivityInfoCurrencyRecyclerViewSeparateLine);
                cda.profitDetailText = cda.findViewById(R.id.coinDetailActivitySubCurrencyEarningsText);
                cda.announcementIcon = cda.findViewById(R.id.coinDetailActivityDailyEarningsTitleTipsIcon);
                cda.announcementIcon.setOnClickListener(cda);
                cda.toastView = cda.findViewById(R.id.coinDetailActivityToastView);
                cda.toastView.setActivity(cda);
                cda.toastView.setOnToastViewListener(new ToastViewListener(cda));
                cda.toastBackground = cda.findViewById(R.id.coinDetailActivityToastViewTransBg);
                cda.toastBackground.setOnClickListener(cda);
                cda.detailRow1 = cda.findViewById(R.id.coinDetailActivityLtcMmsTable);
                cda.mmCoinIcon = cda.findViewById(R.id.coinDetailActivityLtcMmsTableMainCurrencyIcon);
                cda.mmSimpleCodeText = cda.findViewById(R.id.coinDetailActivityLtcMmsTableMainCurrencyName);
                cda.mmTotalValueText = cda.findViewById(R.id.coinDetailActivityLtcMmsTableMainCurrencyValue);
                cda.mmCoinsLayout = cda.findViewById(R.id.coinDetailActivityLtcMmsTableMmsParentLayout);
                cda.detailRow2 = cda.findViewById(R.id.coinDetailActivityLtcAndMmsPriceTitle);
                cda.multiPriceLayout = cda.findViewById(R.id.coinDetailActivityLtcAndMmsPriceLayout);
                cda.detailRow3 = cda.findViewById(R.id.coinDetailActivityMiningInfoTitleSeparateLine);
                cda.detailRow4 = cda.findViewById(R.id.coinDetailActivityMiningInfoTitle);
                cda.detailRow5 = cda.findViewById(R.id.coinDetailActivityRateTitleSeparateLine);
                cda.detailRow6 = cda.findViewById(R.id.coinDetailActivityRateTitle);
                cda.detailRow7 = cda.findViewById(R.id.coinDetailActivityPayoutInfoTitleSeparateLine);
                cda.detailRow8 = cda.findViewById(R.id.coinDetailActivityPayoutInfoTitle);
                // The scroll parent is handed the scrollable layout, each interactive child
                // (input, anchor, icon, unit text, switch, table, recycler) and one listener for
                // their clicks, which is why all these views are looked up before this point.
                ScrollParentLayout scrollParentLayout = (ScrollParentLayout) cda.findViewById(R.id.coinDetailActivityScrollParentLayout);
                cda.scrollableLayout = (ScrollableLayout) cda.findViewById(R.id.coinDetailActivityScrollableLayout);
                scrollParentLayout.setScrollableLayout(cda.scrollableLayout);
                scrollParentLayout.setButton2(cda.amountEditText);
                scrollParentLayout.setButton4(cda.networkHashRateAnchor);
                scrollParentLayout.setButton13(cda.announcementIcon);
                scrollParentLayout.setButton12(cda.hashRateValueText);
                scrollParentLayout.setMiningAddressSwitchView(cda.miningAddressSwitch);
                scrollParentLayout.setLtcMmsTable(cda.detailRow1);
                scrollParentLayout.setRecyclerViewButtons(cda.hashRateRecycler);
                scrollParentLayout.setOnButtonsClickListener(new CoinDetailButtonsListener(cda));
                cda.chartLayout = cda.findViewById(R.id.coinDetailActivityBoardLayout);
                // The cast requires the board view in the layout to be a RelativeLayout; any other
                // view type throws ClassCastException here.
                cda.scrollableLayout.setBoardLayout((RelativeLayout) cda.chartLayout);
                cda.headerLayout = cda.findViewById(R.id.coinDetailActivityLinesChartLayout);
                cda.scrollableLayout.setChartLayout(cda.headerLayout);
                cda.scrollableLayoutBottom = (ScrollableLayout) cda.findViewById(R.id.coinDetailActivityPoolInfoScrollableLayout);
                // The lower pool-info layout starts with a zero scroll range; its height changes
                // are reported to PoolInfoHeightListener.
                cda.scrollableLayoutBottom.setMaxScrollY(0);
                scrollParentLayout.setScrollableChildLayout(cda.scrollableLayoutBottom);
                cda.scrollableLayoutBottom.setOnHeightListener(new PoolInfoHeightListener(cda));
                cda.miningAddressSwitch.setOnMiningAddressSwitchViewEventListener(new MiningAddressSwitchListener(cda));
                // Work that needs measured sizes is deferred to a global layout listener on the
                // chart layout, since views generally have no measured size until the first layout
                // pass.
                ViewTreeObserver viewTreeObserver = cda.chartLayout.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutDispatcher(cda, 4));
                // Initial chart state is the month tab: week text gets the normal color, month the
                // selected color, and the indicator slides to monthTabX in 10 ms.
                cda.weekTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
                cda.monthTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
                cda.chartTabIndicator.animate().x(cda.monthTabX).setDuration(10).start();
                // The currency popup is sized to half the root view's current height, e.g. a 1800
                // px root gives 900.
                cda.currencyPopup = new CurrencyDialog(cda, cda.rootView.getHeight() / 2);
                // Local handles to the popup's own list and adapter, filled from the database
                // further down.
                ArrayList arrayList = cda.currencyPopup.currencyList;
                CurrencyAdapter adapter = cda.currencyPopup.adapter;
                adapter.setOnCurrencyItemClickedListener(new MultiDispatcher(cda, 14));
                cda.currencyPopup.setOnDismissListener(new CoinPopupDismissListener(cda, 0));
                cda.networkHashRatePopup = new NetworkHashrateDialog(cda);
                cda.networkHashRatePopup.setOnDismissListener(new CoinPopupDismissListener(cda, 1));
                cda.unitPopup = new HashrateScalePicker(cda);
                cda.unitPopup.setOnScaleChangedListener(new CoinDetailEventListener(cda));
                cda.currentCoin = new MiningCoinInfo();
                Bundle extras = cda.getIntent().getExtras();
                // Without extras the header visibility stays as the layout defines it, no chart
                // data is requested and the popup list stays as created.
                if (extras != null) {
                    // A missing currency becomes an empty string, which later skips the chart load
                    // and the database read.
                    String string = extras.getString("currency", "");
                    // can_change_coin defaults to true and shows the tappable currency layout;
                    // false shows the fixed code instead, uppercased with the English locale so
                    // "btc" becomes "BTC" whatever the device language.
                    if (extras.getBoolean("can_change_coin", true)) {
                        cda.dailyTitleText.setVisibility(View.GONE);
                        cda.dailyEarningsTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        cda.dailyTitleText.setText(string.toUpperCase(Locale.ENGLISH));
                        cda.dailyTitleText.setVisibility(View.VISIBLE);
                        cda.dailyEarningsTitleLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(string)) {
                        // Chart loading starts with the activity's current historyDuration.
                        cda.loadChartData(string, cda.historyDuration);
                        CallbackHub instance = CallbackHub.getInstance();
                        // When the table is absent the popup list is left untouched and the
                        // adapter is not notified.
                        if (instance.tableExists("table_coins_detail")) {
                            // Reads every row's currency name and JSON detail, unfiltered and in
                            // the database's default order; CallbackHub's target is used as the
                            // SQLiteDatabase.
                            Cursor query = ((SQLiteDatabase) instance.target).query(CallbackHub.quoteTableName("table_coins_detail"), new String[]{"currency", "currency_detail"}, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
                            while (query.moveToNext()) {
                                String coinName = query.getString(query.getColumnIndex("currency"));
                                String coinDetail = query.getString(query.getColumnIndex("currency_detail"));
                                try {
                                    // A row whose detail is not valid JSON throws JSONException,
                                    // is logged and skipped; the remaining rows still load.
                                    JSONObject jsonObject = new JSONObject(coinDetail);
                                    // A missing display_code gives an empty display code rather
                                    // than an exception.
                                    String originalCode = jsonObject.optString("display_code", "");
                                    CurrencyItem coinInfo = new CurrencyItem();
                                    coinInfo.setCurrency(coinName);
                                    coinInfo.setDisplay_code(originalCode);
                                    // Items are appended to whatever the popup list already holds;
                                    // the list is not cleared first.
                                    arrayList.add(coinInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The cursor is closed after the loop, and the adapter is notified
                            // once, after all rows are in.
                            query.close();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
        }
    }
}
