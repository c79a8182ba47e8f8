/*
 * Runs the read-only mining dashboard. It shows an account's hashrate, online and offline workers,
 * per-coin payout rows, a hashrate chart with reject and delay series, each coin's network and
 * pool figures, and a scrolling announcement bar. A ReadOnlyMineController held in presenter loads
 * data, and loaded results come in through updateMiningData, parseCoinList and
 * updateAnnouncements. The fragment keeps view state in fields such as chartDuration, isWalletMode
 * and currentCoin, and saves the chosen coin and account to SettingsPrefs so onHiddenChanged can
 * compare them when the fragment shows again. Clicks go through onClick, and picking a coin or
 * account in another activity comes back through onActivityResult.
 */
package com.midalix.midalix.readonly.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;
import com.midalix.midalix.mine.AnnouncementCurrencyActivity;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.IMineView;
import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.leftdrawer.DrawerRootLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.VibrateEvent;
import unnamed.ImageLoader;
import unnamed.ChainedCalcUtils;
import unnamed.ReadOnlyMineController;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.CurrencyItem;
import unnamed.BindAndDispatchTask;
import unnamed.AccountItem;
import unnamed.CallbackHub2;
import unnamed.DateFormatter;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import unnamed.UiTask;
import unnamed.ViewUtils;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.ChartConfig;
import unnamed.ChartRenderInfo;
import unnamed.FadeEndListener;
import unnamed.ListenerDispatcher;
import unnamed.HashrateFormatter;
import unnamed.NetworkHashrateDialog;
import unnamed.PayoutInfo;
import unnamed.HashratePoint;
import unnamed.ClipboardUtils;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import unnamed.AccountInfo2;
import unnamed.MapBuilder;
import unnamed.MiningCoinInfo;

/**
 * Fragment for the read-only main screen. It is both the presenter's view (IMineView) and the
 * currency list's click listener, so a coin picked in a dialog or in CurrenciesActivity ends in
 * onCurrencyClicked.
 */
public class ReadOnlyMineFragment extends BaseFragment implements View.OnClickListener, IMineView,
        CurrencyAdapter.OnCurrencyItemClickedListener {
    public CurrencyDialog currencyDialog;
    public RecyclerView coinRecyclerView;
    public PoolInfoCoinsAdapter coinAdapter;
    public ArrayList coinList;
    public ReadOnlyMineController presenter;
    public ArrayList currencyList;
    /**
     * True until the first updateMiningData call, which uses it to send the monitor-message
     * request once. Later calls only dismiss the loading dialog.
     */
    public boolean isFirstLoad = true;
    public RelativeLayout multiCoinLayout;
    public Context appContext;
    public RelativeLayout networkHashrateLayout;
    public PoolInfoItem netHashRateItem;
    public TTFTextNumber hashrateYesterdayNumber;
    public TTFTextNumber onLineNumber;
    public TTFTextView accountSubtitleText;
    public TTFTextView accountNameText;
    public TTFTextView changeAccountDesc;
    public View changeAccountLayout;
    public TTFTextView vipAddressText;
    public View vipContentLayout;
    public PoolInfoItem difficultyItem;
    public PoolInfoItem shardDifficultyItem;
    public PoolInfoItem dsDifficultyItem;
    public PoolInfoItem nextDiffItem;
    public PoolInfoItem nextDiffTimeItem;
    public PoolInfoItem dailyRevenueItem;
    public PoolInfoItem coinPriceItem;
    public PoolInfoItem poolHashRateItem;
    public PoolInfoItem minPayoutItem;
    public TTFTextView poolAllAddressButton;
    public PoolInfoItem paymentTimeItem;
    public String walletAddress;
    public String currentCoin;
    public String currentCoinDisplayName;
    /**
     * Picks between wallet-address display and API-key account display in updateMiningData,
     * onHiddenChanged and bindCoinDetail. In wallet mode the coin name and subtitle come from the
     * saved settings.
     */
    public boolean isWalletMode;
    public RelativeLayout onlineWorkerChartsLayout;
    public com.midalix.midalix.customview.online_miners_line_chart.LineChart lineChart;
    public BarChartCopy barChart;
    public View barChartTitle;

    public SwitchView chartSwitchView;
    public TTFTextView barChartTab;
    public TTFTextView lineChartTab;
    public TTFTextNumber hashRate15mNumber;
    public TTFTextNumber hashRate24hNumber;
    public RelativeLayout headerLayout;
    public TTFTextView hashRate24hUnit;
    public TTFTextView hashRate15mUnit;
    public MiningAddressSwitchView miningAddressSwitch;
    public View hashrateSwitchTips;
    /**
     * When true, updateMiningData shows hashrateSwitchTips. Tapping the tip clears this and the
     * "should_show_once_tips" setting.
     */
    public boolean shouldShowOnceTips;
    public TTFTextView mainAccountText;
    public View rootView;
    public ScrollableLayout scrollableChildLayout;
    public ScrollableLayout scrollableLayout;
    public SelectMiningUserDialog selectUserDialog;
    public NetworkHashrateDialog networkHashratePopup;
    public ImageView networkHashrateArrow;
    public int screenHeight;
    public int screenWidth;
    public SkinImageView miningTodayTipsIcon;
    public SkinImageView earningsLastDayTipsIcon;
    public TTFTextView earningsLastDayTitle;
    public TTFTextView mainHashRateText;
    public View hashRate15mView;
    public View hashRate15mLayout;
    public View miningTodayTitleLayout;
    public View earningsLastDayTitleLayout;
    public View hashRate24hLayout;
    public RelativeLayout contentLayout;
    public LinearLayout miningTodayValueLayout;
    public LinearLayout earningsLastDayValueLayout;
    public LinearLayout legendLayout;
    public float indicatorPosition;
    public TTFTextView chartButtonMin;
    public TTFTextView chartButtonDay;
    public View chartButtonsBack;
    /**
     * X-axis labels for the hashrate chart. updateMiningData clears the list at the start of each
     * series, so after the loop it holds one label per point from the last pass.
     */
    public final ArrayList chartXLabels = new ArrayList<>();
    /**
     * Series passed to hashRateChart.setData. It is cleared at the top of every updateMiningData
     * call and then filled with one or more ChartRenderInfo entries.
     */
    public final ArrayList chartLegendSeries = new ArrayList<>();
    public ArrayList chartEntries;
    public ImageView coinIcon;
    public TTFTextView coinNameText;
    public LineChart hashRateChart;
    public View backView;
    /**
     * 0 selects the 24-hour hashrate history with "MM-dd HH:mm" labels and peakHashrateText as the
     * unit. 1 selects the monthly history with "MM-dd" labels and chartUnitTextMonth. It is set by
     * the chartButtonMin and chartButtonDay clicks.
     */
    public int chartDuration = 0;
    /**
     * When true, animateIndicator returns at once and leaves the sliding chart-duration background
     * where it is.
     */
    public boolean animationLocked = false;
    public View chartHeaderView;
    public TTFTextView yAxisLabel;
    public TTFTextView rejectedYAxisText;
    public View chartContainer;
    public TTFTextView earningsTextView;
    public String morePortAddress;
    public View chartDivider;
    public SkinRelativeLayout boardLayout;
    public RelativeLayout chartLayout;
    public View chartSwitchButtonsLayout;
    public View chartToolTips;
    public TTFTextView chartToolTipsDate;
    public TTFTextView chartToolTipsValue;
    public View tipsCloser;
    public CommonLineChart earningsChart;
    public TTFTextView chartSwitchButton;
    public TTFTextView miningTodayTitle;
    public View earningsHeaderView;
    public TTFTextView earningsDayText;
    public TTFTextView secondaryTitleText;
    public SwitchEarningsChartButtonsDialog chartPopupMenu;
    public AnnouncementView announcementView;
    public View helpChangeView;
    /**
     * Last announcement JSON passed to updateAnnouncements. Tapping the marquee hands it to
     * AnnouncementCurrencyActivity as "json_str".
     */
    public String announcementJson = "";
    public View marqueeLayout;
    public View announcementArrow;
    public View earningsSeparator;
    /**
     * Maximum scroll offset of scrollableChildLayout while the announcement bar is hidden. While
     * the bar is visible, 50dp is added to it.
     */
    public int announcementBaseY;
    public String earningsTipText;
    public String todayTipText;
    /**
     * Set by refreshData while the earnings chart is on screen. The next updateMiningData that
     * draws the chart clears it and asks the presenter for profit ratio history instead of
     * redrawing old earnings data.
     */
    public boolean needsRefreshNotify;
    public ListenerDispatcher earningsPresenterHelper;
    public ChartConfig chartStyle;
    /**
     * Dates and values that updateMiningData hands to earningsChart.buildChart when the earnings
     * view is selected and no reload is pending.
     */
    public ArrayList earningsDates;
    public ArrayList earningsValues;
    public int baseScrollY;
    public int pendingPosition;

    /**
     * Shows or hides the announcement bar from JSON of the form {"announcements": [...]}. Each
     * array entry is read with optString, so a non-string entry becomes text and a missing one
     * becomes "". The currencyCode argument is not read here.
     */
    public final void updateAnnouncements(String announcementJson, String currencyCode) {
        this.announcementJson = announcementJson;
        ArrayList<String> items = new ArrayList<>();
        try {
            // An empty string, an empty array and any exception all end the same way: bar hidden,
            // scroll limit back to announcementBaseY, scrolling stopped. A missing "announcements"
            // key makes optJSONArray return null, and the call on it falls into the catch.
            if (TextUtils.isEmpty(announcementJson)) {
                this.marqueeLayout.setVisibility(View.GONE);
                this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY);
                this.announcementView.stopScroll();
            } else {
                JSONArray array = new JSONObject(announcementJson).optJSONArray("announcements");
                for (int i = 0; i < array.length(); ++i) {
                    items.add(array.optString(i, ""));
                }
                if (items.size() > 0) {
                    this.marqueeLayout.setVisibility(View.VISIBLE);
                    // The visible bar adds 50dp to the scroll range so the content under it can
                    // still scroll fully into view.
                    this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY + DensityUtils.dpToPx(this.appContext, 50.0f));
                    this.announcementView.setAnnouncements(items);
                } else {
                    this.marqueeLayout.setVisibility(View.GONE);
                    this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY);
                    this.announcementView.stopScroll();
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            this.marqueeLayout.setVisibility(View.GONE);
            this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY);
            this.announcementView.stopScroll();
        }
        // The arrow follows the bar's final visibility, so it is decided after every branch,
        // including the catch.
        if (this.marqueeLayout.getVisibility() == View.VISIBLE) {
            this.announcementArrow.setVisibility(View.VISIBLE);
        } else {
            this.announcementArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the dashboard from one AccountItem: header hashrates and worker counts, the two payout
     * columns, and the hashrate chart with its legend and reject or delay axis label. It is called
     * by the presenter and from the chartButtonMin click, so it must give the same result when run
     * again with cached data.
     */
    public final void updateMiningData(AccountItem item) {
        // Both scroll containers go back to the top before new content is laid out. The inner one
        // is reset first, with a 50ms pause before the outer one.
        this.scrollableChildLayout.scrollToTop();
        try {
            Thread.sleep(50L);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        this.scrollableLayout.scrollToTop();
        if (this.isFirstLoad) {
            this.isFirstLoad = false;
            FragmentActivity fragmentActivity = this.requireActivity();
            if (fragmentActivity instanceof ReadOnlyMainActivity) {
                ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity)fragmentActivity;
                String currencyCode;
                String accountType;
                // With an API key saved, the request always uses currency "btc" and type "apikey".
                // Otherwise it uses the saved coin and type "anonymous".
                if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                    currencyCode = "btc";
                    accountType = "apikey";
                } else {
                    currencyCode = SettingsPrefs.getString("current_coin");
                    accountType = "anonymous";
                }
                String address = SettingsPrefs.getString("wallet_address");
                HashMap<String, String> params = new HashMap<String, String>();
                // The address parameter falls back to the API key when no wallet address is saved,
                // so apikey accounts still send an identifier.
                params.put("address", TextUtils.isEmpty(address) ? SettingsPrefs.getString("api_key") : address);
                params.put("currency_code", currencyCode);
                params.put("account_type", accountType);
                ApiClient.request(mainActivity, "umengmonitormessagelist", params, new CallbackHub2(mainActivity, 6));
            }
        } else {
            this.dismissLoadingDialog();
        }
        if (this.shouldShowOnceTips && this.hashrateSwitchTips != null) {
            this.hashrateSwitchTips.setVisibility(View.VISIBLE);
        }
        String accountName = item.accountName;
        // In wallet mode the saved description is preferred and the account name is the fallback.
        // Otherwise the page title is fixed and the account line is formatted from the name and
        // its stored description.
        if (this.isWalletMode) {
            this.mainAccountText.setText(accountName);
            String accountDescription = SettingsPrefs.getString("account_description");
            if (!StringUtils2.isBlank(accountDescription)) {
                this.accountSubtitleText.setText(accountDescription);
            } else {
                this.accountSubtitleText.setText(accountName);
            }
        } else {
            this.mainAccountText.setText("");
            this.accountSubtitleText.setText(ResourceUtils.getString(this.requireContext(), R.string.Readonly_Main_Page_Title));
            this.accountNameText.setText(accountName);
            String accountDescription = ViewUtils.getAccountDescription(SettingsPrefs.getString("api_key"), accountName);
            this.changeAccountDesc.setText(AccountItem.formatAccount(this.hostActivity, accountName, accountDescription));
        }
        // The first animateValue argument is the number of decimals: 2 for hashrates and 0 for
        // worker counts.
        this.hashRate15mNumber.animateValue(2, item.hashrate15m);
        this.hashRate15mUnit.setText(item.hashrateUnit15m);
        this.hashRate24hNumber.animateValue(2, item.getHashrate24h());
        String hashrate24hUnit = item.chartUnitText;
        this.hashRate24hUnit.setText(hashrate24hUnit != null ? hashrate24hUnit : "");
        this.onLineNumber.animateValue(0, String.valueOf(item.workerOnlineCount));
        // The second counter shows workers that are not online: for example workerTotalCount 10
        // and workerOnlineCount 7 give 3.
        this.hashrateYesterdayNumber.animateValue(0, String.valueOf(item.workerTotalCount - item.workerOnlineCount));
        String rawChartUnit = this.chartDuration == 0 ? item.peakHashrateText : item.chartUnitTextMonth;
        // Unit text is shortened by replacing "hash" with "H", so "Thash/s" becomes "TH/s". A unit
        // without "hash" is used unchanged.
        String chartUnit = rawChartUnit.contains("hash") ? rawChartUnit.replace("hash", "H") : rawChartUnit;
        this.mainHashRateText.setText(chartUnit);
        // The unit is also kept as the view's tag, because selecting the earnings chart below
        // replaces the visible text with "  %" while the tag still holds the hashrate unit.
        this.mainHashRateText.setTag(chartUnit);
        ArrayList payouts = item.payouts;
        // The payout columns are rebuilt only when payouts has entries. With a null or empty list,
        // the rows from the last call stay on screen.
        if (payouts != null && payouts.size() > 0) {
            if (this.miningTodayValueLayout.getChildCount() > 0) {
                this.miningTodayValueLayout.removeAllViews();
            }
            if (this.earningsLastDayValueLayout.getChildCount() > 0) {
                this.earningsLastDayValueLayout.removeAllViews();
            }
            float valueTextSize = ResourceUtils.getDimension(this.hostActivity, R.dimen.mine_board_value);
            TextPaint textPaint = new TextPaint();
            // The measuring paint uses the same typeface the rows will show for the current
            // language, so the width check matches what is drawn.
            if (SettingsPrefs.getLanguage().startsWith("zh")) {
                textPaint.setTypeface(LocalApplication.pingFangTypeface);
            } else {
                textPaint.setTypeface(LocalApplication.sanFranciscoTypeface);
            }
            float minTextSize = ResourceUtils.getDimension(this.hostActivity, R.dimen.text_size_smaller);
            // Shrink the value text until every payout row fits the board width
            boolean fits = false;
            // Each pass measures, for every payout, the today amount and unit plus the paid amount
            // and unit, with 50dp added. This total must be less than the board's measured width
            // minus twice its left padding. The first row that is too wide lowers the size by 2px
            // and starts a new pass. For example, a 20px start with a 12px floor tries 20, 18, 16
            // and 14, then stops at 12 even if rows are still too wide.
            while (!fits && valueTextSize > minTextSize) {
                boolean allRowsFit = false;
                for (int index = 0; index < payouts.size(); ++index) {
                    PayoutInfo payoutInfo = (PayoutInfo)payouts.get(index);
                    // Decimals come from the payout's total value and its amountPrecision, then
                    // apply to both today's and the paid amount, so the two columns use the same
                    // precision.
                    int decimals = HashrateFormatter.getDecimals(Double.parseDouble(payoutInfo.value), payoutInfo.amountPrecision);
                    textPaint.setTextSize(valueTextSize);
                    if (!(textPaint.measureText(HashrateFormatter.formatAmount(Double.parseDouble(payoutInfo.valueToday), decimals) + " " + ImageLoader.formatCoinName(payoutInfo.displayCode)
                            + HashrateFormatter.formatAmount(Double.parseDouble(payoutInfo.todayPaid), decimals) + " " + ImageLoader.formatCoinName(payoutInfo.displayCode)) + DensityUtils.dpToPx(this.hostActivity, 50.0f)
                            < this.boardLayout.getMeasuredWidth() - this.boardLayout.getPaddingLeft() * 2)) {
                        valueTextSize -= 2.0f;
                        allRowsFit = false;
                        break;
                    }
                    allRowsFit = true;
                }
                if (allRowsFit) {
                    fits = true;
                }
            }
            // Each payout gives two rows built with the same decimals and font size, so the
            // columns line up. Today's value goes into miningTodayValueLayout (titled by value_today_title)
            // and today's paid amount into earningsLastDayValueLayout (titled by today_paid_title).
            for (int index = 0; index < payouts.size(); ++index) {
                PayoutInfo payoutInfo = (PayoutInfo)payouts.get(index);
                int decimals = HashrateFormatter.getDecimals(Double.parseDouble(payoutInfo.value), payoutInfo.amountPrecision);
                View todayRow = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_payout_common_layout, this.miningTodayValueLayout, false);
                TTFTextNumber todayNumber = (TTFTextNumber)todayRow.findViewById(R.id.numberText);
                todayNumber.setTextSize(0, valueTextSize);
                TTFTextView todayUnit = (TTFTextView)todayRow.findViewById(R.id.unitText);
                todayNumber.animateValue(decimals, payoutInfo.valueToday);
                todayUnit.setText(ImageLoader.formatCoinName(payoutInfo.displayCode));
                this.miningTodayValueLayout.addView(todayRow);
                View paidRow = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_payout_common_layout, this.miningTodayValueLayout, false);
                TTFTextNumber paidNumber = (TTFTextNumber)paidRow.findViewById(R.id.numberText);
                paidNumber.setTextSize(0, valueTextSize);
                TTFTextView paidUnit = (TTFTextView)paidRow.findViewById(R.id.unitText);
                paidNumber.animateValue(decimals, payoutInfo.todayPaid);
                paidUnit.setText(ImageLoader.formatCoinName(payoutInfo.displayCode));
                View calculatingText = (TTFTextView)paidRow.findViewById(R.id.calculatingText);
                // A settleStatus of "1" shows the calculating label. The number and unit are
                // hidden with alpha 0 rather than GONE, so they keep their space and the row
                // height matches the today column.
                if ("1".equals(payoutInfo.settleStatus)) {
                    calculatingText.setVisibility(View.VISIBLE);
                    paidNumber.setAlpha(0.0f);
                    paidUnit.setAlpha(0.0f);
                } else {
                    calculatingText.setVisibility(View.GONE);
                    paidNumber.setAlpha(1.0f);
                    paidUnit.setAlpha(1.0f);
                }
                this.earningsLastDayValueLayout.addView(paidRow);
            }
        }
        // Legend data and legend views are cleared every call, so switching chart duration or
        // account never keeps series from the last draw.
        this.chartLegendSeries.clear();
        List points = this.chartDuration == 0 ? item.hashrateHistory24h : item.hashrateHistoryMonth;
        if (this.legendLayout.getChildCount() > 0) {
            this.legendLayout.removeAllViews();
        }
        // The earnings or hashrate switch appears only for a single account (item name not "all")
        // while the saved coin is sha256d. The button's tag "earnings" decides which chart shows.
        // Every other case forces the hashrate chart, with its header and legend.
        if (!"all".equalsIgnoreCase(item.name) && "sha256d".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {
            this.chartSwitchButton.setVisibility(View.VISIBLE);
            if ("earnings".equals(this.chartSwitchButton.getTag())) {
                this.earningsChart.setVisibility(View.VISIBLE);
                this.mainHashRateText.setText("  %");
                this.hashRateChart.setVisibility(View.INVISIBLE);
                this.chartHeaderView.setVisibility(View.INVISIBLE);
                this.legendLayout.setVisibility(View.INVISIBLE);
            } else {
                this.earningsChart.setVisibility(View.INVISIBLE);
                this.hashRateChart.setVisibility(View.VISIBLE);
                this.chartHeaderView.setVisibility(View.VISIBLE);
                this.legendLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.chartSwitchButton.setVisibility(View.GONE);
            this.earningsChart.setVisibility(View.INVISIBLE);
            this.hashRateChart.setVisibility(View.VISIBLE);
            this.chartHeaderView.setVisibility(View.VISIBLE);
            this.legendLayout.setVisibility(View.VISIBLE);
        }
        // The chart is filled only when both the history points and the payouts are non-empty.
        // Otherwise the y-axis label is hidden and its tag reset to 0.
        if (points != null && points.size() > 0 && payouts != null && payouts.size() > 0) {
            // With one payout or the "all" account, the legend is hidden. If the earnings chart
            // was showing, it is swapped back to the hashrate chart, and that swap makes the
            // legend visible again.
            if (payouts.size() <= 1 || "all".equalsIgnoreCase(item.name)) {
                this.legendLayout.setVisibility(View.INVISIBLE);
                if (this.earningsChart.getVisibility() == View.VISIBLE) {
                    this.earningsChart.setVisibility(View.INVISIBLE);
                    this.hashRateChart.setVisibility(View.VISIBLE);
                    this.chartHeaderView.setVisibility(View.VISIBLE);
                    this.legendLayout.setVisibility(View.VISIBLE);
                }
            }
            // Four theme colors for the lines. A series uses its index modulo 4, so a fifth payout
            // (index 4) reuses the first color.
            int[] lineColors = new int[]{ChainedCalcUtils.getThemeColor(R.color.equihash_line_color_1), ChainedCalcUtils.getThemeColor(R.color.equihash_line_color_2), ChainedCalcUtils.getThemeColor(R.color.equihash_line_color_3), ChainedCalcUtils.getThemeColor(R.color.equihash_line_color_4)};
            // One chart series per payout, labelled with its currencyCode and using its
            // displayCode as the unit. The series color is stored in the index field.
            for (int seriesIndex = 0; seriesIndex < payouts.size(); ++seriesIndex) {
                this.chartXLabels.clear();
                ChartRenderInfo series = new ChartRenderInfo();
                series.label = ((PayoutInfo)payouts.get(seriesIndex)).currencyCode;
                series.unit = ((PayoutInfo)payouts.get(seriesIndex)).displayCode;
                int colorIndex = seriesIndex % 4;
                series.index = lineColors[colorIndex];
                ArrayList values = new ArrayList<>();
                for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex) {
                    HashratePoint hashratePoint = (HashratePoint)points.get(pointIndex);
                    String label;
                    // Timestamps are in seconds and are multiplied by 1000 for the millisecond
                    // formatter. The label pattern follows chartDuration.
                    if (this.chartDuration == 0) {
                        label = DateFormatter.format(hashratePoint.timestamp * 1000, "MM-dd HH:mm");
                    } else {
                        label = DateFormatter.format(hashratePoint.timestamp * 1000, "MM-dd");
                    }
                    this.chartXLabels.add(label);
                    if (hashratePoint.currencyCode.equalsIgnoreCase(series.label)) {
                        int lineColor = lineColors[colorIndex];
                    }
                    // The first series takes every point's hashrate. Later series take the
                    // hashrate only at points whose currencyCode matches their label and 0
                    // elsewhere. For example, points [btc 5, bch 3] give a "bch" series of [0, 3].
                    if (seriesIndex == 0) {
                        values.add(Double.valueOf(hashratePoint.hashrate));
                    } else if (hashratePoint.currencyCode.equalsIgnoreCase(series.label)) {
                        values.add(Double.valueOf(hashratePoint.hashrate));
                    } else {
                        values.add(Double.valueOf(0.0));
                    }
                }
                series.points = values;
                String coinCode = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
                // The first series is always added. Extra series are added only for a single
                // account when the saved coin is sha256d or auto-equihash, so other coins draw one
                // line.
                if (this.chartLegendSeries.size() == 0) {
                    this.chartLegendSeries.add(series);
                } else if (!"all".equalsIgnoreCase(item.name) && (coinCode.equals("sha256d") || coinCode.equals("auto-equihash"))) {
                    this.chartLegendSeries.add(series);
                }
                // Legend entries are made only for sha256d and auto-equihash. For other coins the
                // loop continues without adding legend views.
                if (!coinCode.equals("sha256d") && !coinCode.equals("auto-equihash")) continue;
                View legendView = LayoutInflater.from(this.hostActivity).inflate(R.layout.item_line_chart_legend, this.legendLayout, false);
                View legendCircle = legendView.findViewById(R.id.legendCurrencyCircle);
                ((TTFTextView)legendView.findViewById(R.id.legendCurrencyName)).setText(series.label.toUpperCase(Locale.ENGLISH));
                // The legend dot drawable follows the same modulo-4 index as the line color: 0
                // uses the price circle, 1 the hashrate circle, and 2 and 3 the equihash line
                // drawables.
                if (colorIndex != 0) {
                    if (colorIndex != 1) {
                        if (colorIndex != 2) {
                            if (colorIndex == 3) {
                                legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_4);
                            }
                        } else {
                            legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_3);
                        }
                    } else {
                        legendCircle.setBackgroundResource(R.drawable.legend_hashrate_circle);
                    }
                } else {
                    legendCircle.setBackgroundResource(R.drawable.legend_price_circle);
                }
                this.legendLayout.addView(legendView);
            }
            // A second pass over the same points collects stale rate, delay rate and actual
            // hashrate for the chart's extra series, and tracks the largest stale and delay
            // values.
            ArrayList<Double> rejectRates = new ArrayList<>();
            ArrayList<Double> delays = new ArrayList<>();
            ArrayList<Double> extraValues = new ArrayList<>();
            double maxRejectRate = 0.0;
            double maxDelay = 0.0;
            for (int i = 0; i < points.size(); ++i) {
                HashratePoint hashratePoint = (HashratePoint)points.get(i);
                double rejectRate = hashratePoint.staleRate;
                rejectRates.add(rejectRate);
                if (rejectRate > maxRejectRate) {
                    maxRejectRate = rejectRate;
                }
                double delay = hashratePoint.delayRate;
                delays.add(delay);
                if (delay > maxDelay) {
                    maxDelay = delay;
                }
                extraValues.add(hashratePoint.actualHashrate);
            }
            // The axis label names the series that have data: both rejected and delay, rejected
            // only, delay only, or none (hidden). For example, max stale 0.4 and max delay 0 pick
            // the rejected-only label.
            if (maxRejectRate > 0.0) {
                this.yAxisLabel.setVisibility(View.VISIBLE);
                if (maxDelay > 0.0) {
                    this.yAxisLabel.setText(ResourceUtils.getString(this.appContext, R.string.Rejected_Delay_YAxis_Name));
                } else {
                    this.yAxisLabel.setText(ResourceUtils.getString(this.appContext, R.string.Rejected_YAxis_Name));
                }
            } else if (maxDelay > 0.0) {
                this.yAxisLabel.setVisibility(View.VISIBLE);
                this.yAxisLabel.setText(ResourceUtils.getString(this.appContext, R.string.Delay_YAxis_Name));
            } else {
                this.yAxisLabel.setVisibility(View.GONE);
            }
            // The tag holds the sum of both maxima, for example 1.5 + 0.5 gives 2.0. The
            // empty-data branch stores Integer 0 instead, so readers of this tag see either a
            // Double or an Integer.
            this.yAxisLabel.setTag(Double.valueOf(maxRejectRate + maxDelay));
            this.hashRateChart.setData(this.chartXLabels, this.chartLegendSeries, chartUnit, rejectRates, delays, extraValues, true);
            // After refreshData, the flag is used once to reload profit ratio history. Otherwise,
            // if the earnings view is selected, the chart is rebuilt from the stored earningsDates
            // and earningsValues.
            if (this.needsRefreshNotify) {
                this.needsRefreshNotify = false;
                this.presenter.loadProfitRatioHistory();
            } else if (this.chartSwitchButton.getVisibility() == View.VISIBLE && "earnings".equals(this.chartSwitchButton.getTag())) {
                this.earningsChart.buildChart(this.earningsDates, this.earningsValues, this.chartStyle);
            }
        } else {
            this.yAxisLabel.setVisibility(View.GONE);
            this.yAxisLabel.setTag(Integer.valueOf(0));
        }
    }

    /**
     * Shows the bar or line chart tabs when the coin supports the online-worker chart, and hides
     * chartContainer. Without support the tabs are hidden, chartContainer shows, and the bar chart
     * is forced with real-time and 1-day labels.
     */
    public final void setOnlineWorkerChartSupported(boolean bl) {
        if (bl) {
            this.chartContainer.setVisibility(View.GONE);
            this.barChartTab.setVisibility(View.VISIBLE);
            this.lineChartTab.setVisibility(View.VISIBLE);
            // The chart that is visible now decides which tab stays selected. The bar chart pairs
            // with real-time and 1-day labels, and the line chart with 1-hour and 1-day labels.
            if (this.barChart.getVisibility() == View.VISIBLE) {
                this.chartSwitchView.setButtonTexts(ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Day));
                this.barChart.setVisibility(View.VISIBLE);
                this.lineChart.setVisibility(View.GONE);
                this.barChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
                this.lineChartTab.setBackgroundResourceForAutoTheme(0);
                this.barChartTab.setTextColorById(R.color.pool_text_color_select);
                this.lineChartTab.setTextColorById(R.color.pool_text_color_light);
                this.barChartTab.applySelectedStyle();
                this.lineChartTab.applyNormalStyle();
            } else {
                this.chartSwitchView.setButtonTexts(ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Hour), ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Day));
                this.barChart.setVisibility(View.GONE);
                this.lineChart.setVisibility(View.VISIBLE);
                this.barChartTab.setBackgroundResourceForAutoTheme(0);
                this.lineChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
                this.barChartTab.setTextColorById(R.color.pool_text_color_light);
                this.lineChartTab.setTextColorById(R.color.pool_text_color_select);
                this.barChartTab.applyNormalStyle();
                this.lineChartTab.applySelectedStyle();
            }
            return;
        }
        this.chartContainer.setVisibility(View.VISIBLE);
        this.barChartTab.setVisibility(View.GONE);
        this.lineChartTab.setVisibility(View.GONE);
        this.chartSwitchView.setButtonTexts(ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Day));
        this.barChart.setVisibility(View.VISIBLE);
        this.lineChart.setVisibility(View.GONE);
    }

    public final void showCurrencyInfo(CurrencyItem currencyItem) {
        // A resource ID of -1 means the icon is loaded from the item's image URL. Any other value
        // is used as a local drawable.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(this.appContext, currencyItem.getImageUrl(), this.coinIcon);
        } else {
            this.coinIcon.setImageResource(currencyItem.getResourceID());
        }
        this.coinNameText.setText(currencyItem.getDisplay_code());
        currencyItem.getRate_type();
    }

    /**
     * Slides the chart-duration background to x over 200ms and attaches a FadeEndListener to the
     * animation. It does nothing while animationLocked is true.
     */
    public final void animateIndicator(float f) {
        if (this.animationLocked) {
            return;
        }
        ViewPropertyAnimator viewPropertyAnimator = this.chartButtonsBack.animate().x(f).setDuration(200L);
        viewPropertyAnimator.setListener(new FadeEndListener(this, 8));
        viewPropertyAnimator.start();
    }

    /**
     * Shows the loading dialog and reloads the home data. If the earnings chart is on screen it
     * sets needsRefreshNotify, so the next chart draw fetches new profit ratio history.
     */
    public final void refreshData() {
        this.showLoadingDialog();
        if (this.chartSwitchButton.getVisibility() == View.VISIBLE && "earnings".equals(this.chartSwitchButton.getTag())) {
            this.needsRefreshNotify = true;
        }
        this.presenter.loadHome();
        if (!TextUtils.isEmpty(this.currentCoin)) {
            // In wallet mode ETH announcements use the "eth-address" key. No announcement is
            // requested while currentCoin is empty.
            if (this.isWalletMode && "eth".equalsIgnoreCase(this.currentCoin)) {
                this.presenter.loadAnnouncement("eth-address");
            } else {
                this.presenter.loadAnnouncement(this.currentCoin);
            }
        }
    }

    /**
     * Parses the coin detail JSON into VibrateEvent entries in coinList. It then selects and shows
     * the first entry, and shows the coin switcher only when there is more than one. The text must
     * be longer than 2 characters, so "[]" or "{}" is treated like empty and hides every detail
     * row.
     */
    public final void parseCoinList(String json) {
        this.dismissLoadingDialog();
        if (!TextUtils.isEmpty(json) && json.length() > 2) {
            this.coinList.clear();
            try {
                // The payload may be one object or an array. A single object is wrapped in a new
                // array so one loop handles both.
                Object value = new JSONTokener(json).nextValue();
                JSONArray coinArray;
                if (value instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject)value;
                    coinArray = new JSONArray();
                    coinArray.put(jsonObject);
                } else if (value instanceof JSONArray) {
                    coinArray = (JSONArray)value;
                } else {
                    coinArray = null;
                }
                for (int n = 0; n < coinArray.length(); ++n) {
                    VibrateEvent coin = new VibrateEvent();
                    JSONObject coinObject = coinArray.optJSONObject(n);
                    coin.currencyCode = coinObject.optString("currency_code", "");
                    coin.displayCode = coinObject.optString("display_code", "");
                    coin.hashrateLast24h = coinObject.optDouble("network_hashrate_double_last24h", 0.0);
                    coin.estimatedProfit = coinObject.optDouble("estimated_profit", 0.0);
                    coin.hashrateLast168h = coinObject.optDouble("network_hashrate_double_last168h", 0.0);
                    coinObject.optDouble("price_less", 0.0);
                    coinObject.optDouble("estimated_profit_less", 0.0);
                    coinObject.optString("tutorial_url", "");
                    coin.price = coinObject.optDouble("price", 0.0);
                    coinObject.optString("unit", "");
                    coinObject.optDouble("mortgage_ratio", 0.0);
                    coinObject.optString("mortgage_addr", "");
                    coin.hashrateLast72h = coinObject.optDouble("network_hashrate_double_last72h", 0.0);
                    coin.difficulty = coinObject.optDouble("difficulty", 0.0);
                    coin.sliceDifficulty = coinObject.optDouble("slice_difficulty", 0.0);
                    coin.dsDifficulty = coinObject.optDouble("ds_difficulty", 0.0);
                    coinObject.optDouble("usd_cny", 0.0);
                    coin.remainMinutes = coinObject.optDouble("diff_adj_remain_minutes_value", 0.0);
                    coin.networkHashrate = coinObject.optDouble("network_hashrate", 0.0);
                    coin.currencyPrice = coinObject.optDouble("currency_price", 0.0);
                    coin.estimatedNextDifficulty = coinObject.optDouble("diff_adj_estimated_next", 0.0);
                    coin.scale = coinObject.optString("scale", "");
                    coin.nextDiffTips = coinObject.optString("diff_adj_estimated_next_tips", "");
                    coin.rateType = coinObject.optString("rate_type", "");
                    coin.payoutThreshold = coinObject.optString("payout_threshold", "");
                    coin.supportsCustomPayoutThreshold = coinObject.optBoolean("support_custom_payout_threshold_value", false);
                    coin.hashrate = coinObject.optDouble("hashrate", 0.0);
                    coinObject.optDouble("rate", 0.0);
                    coin.addresses = coinObject.optString("addrs", "");
                    coin.payoutTimeTip = coinObject.optString("payout_time_tip", "");
                    coin.estimatedProfitTip = coinObject.optString("estimated_profit_tip", "");
                    coin.canChangePayoutThreshold = coinObject.optBoolean("can_change_payout_threshold", false);
                    // Number defaults follow optDouble and optInt: missing numbers become 0.0,
                    // except amount_precision, which becomes 8.
                    coin.amountPrecision = coinObject.optInt("amount_precision", 8);
                    coin.extraCoinData = coinObject.optString("extra_coin_data", "");
                    ArrayList extraCoins = new ArrayList<MiningCoinInfo>();
                    JSONArray extraCoinArray = coinObject.optJSONArray("extra_coins");
                    if (extraCoinArray != null) {
                        for (int i = 0; i < extraCoinArray.length(); ++i) {
                            JSONObject extraCoinObject = extraCoinArray.optJSONObject(i);
                            String currency = extraCoinObject.optString("currency", "");
                            String displayCode = extraCoinObject.optString("display_code", "");
                            // Extra coins default profit and price to -1.0 when missing, unlike
                            // the main coin's 0.0 defaults.
                            double estimatedProfit = extraCoinObject.optDouble("estimated_profit", -1.0);
                            double price = extraCoinObject.optDouble("price", -1.0);
                            String payoutThreshold = extraCoinObject.optString("payout_threshold", "");
                            MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                            miningCoinInfo.setCurrency(currency);
                            miningCoinInfo.setDisplay_code(displayCode);
                            miningCoinInfo.setEstimated_profit(estimatedProfit);
                            miningCoinInfo.setPrice(price);
                            miningCoinInfo.setPayout_threshold(payoutThreshold);
                            extraCoins.add(miningCoinInfo);
                        }
                        // coin.extraCoins is null when the key is absent and an empty list when
                        // the array is empty. Readers check both null and size.
                        coin.extraCoins = extraCoins;
                    } else {
                        coin.extraCoins = null;
                    }
                    this.coinList.add(coin);
                    // Written on every loop pass, so the value from the last coin in the array is
                    // kept.
                    this.morePortAddress = coinObject.optString("more_port_address", "");
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            if (this.coinList.size() > 0) {
                ((VibrateEvent)this.coinList.get(0)).selected = true;
                this.coinAdapter.notifyDataSetChanged();
                this.bindCoinDetail((VibrateEvent)this.coinList.get(0));
                if (this.coinList.size() > 1) {
                    this.multiCoinLayout.setVisibility(View.VISIBLE);
                } else {
                    this.multiCoinLayout.setVisibility(View.GONE);
                }
                if (this.isWalletMode) {
                    String rateType = ((VibrateEvent)this.coinList.get(0)).rateType;
                }
            }
            return;
        }
        // Empty or too-short input hides every network, difficulty, revenue, price, payout and
        // address row.
        this.netHashRateItem.setVisibility(View.GONE);
        this.networkHashrateLayout.setVisibility(View.GONE);
        this.difficultyItem.setVisibility(View.GONE);
        this.shardDifficultyItem.setVisibility(View.GONE);
        this.dsDifficultyItem.setVisibility(View.GONE);
        this.nextDiffItem.setVisibility(View.GONE);
        this.nextDiffTimeItem.setVisibility(View.GONE);
        this.dailyRevenueItem.setVisibility(View.GONE);
        this.coinPriceItem.setVisibility(View.GONE);
        this.poolHashRateItem.setVisibility(View.GONE);
        this.minPayoutItem.setVisibility(View.GONE);
        this.paymentTimeItem.setVisibility(View.GONE);
        this.miningAddressSwitch.setVisibility(View.GONE);
    }

    /**
     * Formats one coin's network and pool figures into the detail rows. In wallet mode the coin
     * name comes from the saved display name rather than the parsed display code.
     */
    public final void bindCoinDetail(VibrateEvent vibrateEvent) {
        String coinName = ImageLoader.formatCoinName(this.isWalletMode ? SettingsPrefs.getString("current_coin_display_name") : vibrateEvent.displayCode);
        String scale = vibrateEvent.scale;
        // The scroll limit is recomputed here with the same 50dp rule as updateAnnouncements,
        // because the detail rows change the content height.
        if (this.marqueeLayout.getVisibility() == View.VISIBLE) {
            this.scrollableChildLayout.setMaxScrollY(DensityUtils.dpToPx(this.appContext, 50.0f) + this.announcementBaseY);
        } else {
            this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY);
        }
        double difficulty = vibrateEvent.difficulty;
        double nextDifficulty = vibrateEvent.estimatedNextDifficulty;
        String difficultyText;
        // formatWithUnit returns a value and a unit that are joined with a space. Zero or negative
        // difficulty gives empty text instead.
        if (difficulty > 0.0) {
            String[] parts = HashrateFormatter.formatWithUnit(difficulty);
            difficultyText = parts[0] + " " + parts[1];
        } else {
            difficultyText = "";
        }
        String nextDifficultyTips = vibrateEvent.nextDiffTips;
        String nextDifficultyTime = DateFormatter.formatRemainingMinutes(this.appContext, vibrateEvent.remainMinutes);
        String currencySymbol = HashrateFormatter.getCurrencySymbol();
        double currencyRate = HashrateFormatter.getCurrencyRate();
        String priceText = HashrateFormatter.toPlainString(vibrateEvent.price);
        String dailyRevenue;
        // A price of "0" leaves fiat revenue empty. Otherwise revenue is price times the currency
        // rate plus, for each extra coin, its profit times its price times the rate. For example,
        // price 10, rate 7 and one extra coin with profit 2 and price 3 give 70 + 42 = 112 before
        // formatting.
        if ("0".equals(priceText)) {
            dailyRevenue = "";
        } else {
            try {
                // A parse or format failure leaves dailyRevenue empty instead of stopping the
                // whole detail binding.
                double revenue = Double.parseDouble(priceText) * currencyRate;
                ArrayList extraCoins = vibrateEvent.extraCoins;
                if (extraCoins != null && extraCoins.size() > 0) {
                    for (int i = 0; i < extraCoins.size(); ++i) {
                        MiningCoinInfo miningCoinInfo = (MiningCoinInfo)extraCoins.get(i);
                        revenue = miningCoinInfo.getEstimated_profit() * miningCoinInfo.getPrice() * currencyRate + revenue;
                    }
                }
                dailyRevenue = currencySymbol + " " + HashrateFormatter.formatPrice(revenue);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                dailyRevenue = "";
            }
        }
        ArrayList extraCoins = vibrateEvent.extraCoins;
        // With extra coins the fiat total is only prefixed with a space. Without them, a positive
        // estimatedProfit is shown with the coin name, alone if there is no fiat value, or joined
        // to the fiat value with " ≈ " when there is one.
        if (extraCoins != null && extraCoins.size() > 0) {
            dailyRevenue = " ".concat(dailyRevenue);
        } else {
            double estimatedProfit = vibrateEvent.estimatedProfit;
            if (estimatedProfit > 0.0) {
                int decimals = HashrateFormatter.getDecimals(estimatedProfit, vibrateEvent.amountPrecision);
                if (TextUtils.isEmpty(dailyRevenue)) {
                    dailyRevenue = HashrateFormatter.formatProfit(estimatedProfit, decimals) + " " + coinName;
                } else {
                    dailyRevenue = StringUtils.appendToString(coinName, " \u2248 ", dailyRevenue, new StringBuilder().append(HashrateFormatter.formatProfit(estimatedProfit, decimals)).append(" "));
                }
            }
        }
        String currencyPriceText = HashrateFormatter.toPlainString(vibrateEvent.currencyPrice);
        String coinPriceText;
        // The coin price row is the currency price times the rate with the currency symbol. A zero
        // price or a failure leaves it empty.
        if (!"0".equals(currencyPriceText)) {
            try {
                coinPriceText = currencySymbol + " " + HashrateFormatter.formatPrice(Double.parseDouble(currencyPriceText) * currencyRate);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                coinPriceText = "";
            }
        } else {
            coinPriceText = "";
        }
        double networkHashrate = vibrateEvent.networkHashrate;
        double poolHashrate = vibrateEvent.hashrate;
        StringBuilder payoutThresholdBuilder = new StringBuilder();
        String payoutThreshold = vibrateEvent.payoutThreshold;
        // The threshold text is "threshold coinName". Only when extraCoinData is "complete_data"
        // is " | threshold displayCode" added for each extra coin. An empty threshold leaves the
        // whole text empty.
        if (!TextUtils.isEmpty(payoutThreshold)) {
            StringUtils.appendTo(payoutThreshold, " ", coinName, payoutThresholdBuilder);
            if ("complete_data".equals(vibrateEvent.extraCoinData)) {
                ArrayList extraCoinList = vibrateEvent.extraCoins;
                if (extraCoinList != null && extraCoinList.size() > 0) {
                    for (int i = 0; i < vibrateEvent.extraCoins.size(); ++i) {
                        MiningCoinInfo miningCoinInfo = (MiningCoinInfo)vibrateEvent.extraCoins.get(i);
                        payoutThresholdBuilder.append(" | ");
                        payoutThresholdBuilder.append(miningCoinInfo.getPayout_threshold());
                        payoutThresholdBuilder.append(" ");
                        payoutThresholdBuilder.append(miningCoinInfo.getDisplay_code());
                    }
                }
            }
        }
        int hardTextColor = R.color.pool_text_color_hard;
        this.miningAddressSwitch.showAddresses(0, SettingsPrefs.getString("current_coin"), vibrateEvent.addresses);
        this.difficultyItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Current_Difficulty), hardTextColor, difficultyText, false);
        // The next-difficulty row shows only when tips text exists. The label is "value (tips)",
        // colored from just after the value and its space to the end. For example, a value of
        // "12.5 T" (6 characters) starts the color at index 7, on the opening parenthesis.
        if (!TextUtils.isEmpty(nextDifficultyTips)) {
            String[] parts = HashrateFormatter.formatWithUnit(nextDifficulty);
            String nextDifficultyText = parts[0] + " " + parts[1];
            String nextDifficultyLabel = MapBuilder.concat(nextDifficultyText, " ", MapBuilder.concat("(", nextDifficultyTips, ")"));
            SpannableString spannableLabel = StringUtils2.colorSpan(nextDifficultyLabel, nextDifficultyText.length() + 1, nextDifficultyLabel.length(), R.color.difficulty_changed);
            this.nextDiffItem.setSpannableItem(spannableLabel, ResourceUtils.getString(this.requireContext(), R.string.Coin_Detail_Next_Diff));
        } else {
            this.nextDiffItem.setVisibility(View.GONE);
        }
        this.nextDiffTimeItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_Detail_Next_Diff_Time), hardTextColor, nextDifficultyTime, false);
        String shardDifficultyText;
        // Shard and DS difficulty follow the same rule as the main difficulty: a positive value is
        // formatted with its unit, otherwise the text is empty.
        if (vibrateEvent.sliceDifficulty > 0.0) {
            String[] parts = HashrateFormatter.formatWithUnit(vibrateEvent.sliceDifficulty);
            shardDifficultyText = parts[0] + " " + parts[1];
        } else {
            shardDifficultyText = "";
        }
        this.shardDifficultyItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Shard_Difficulty), 0, shardDifficultyText, false);
        String dsDifficultyText;
        if (vibrateEvent.dsDifficulty > 0.0) {
            String[] parts = HashrateFormatter.formatWithUnit(vibrateEvent.dsDifficulty);
            dsDifficultyText = parts[0] + " " + parts[1];
        } else {
            dsDifficultyText = "";
        }
        this.dsDifficultyItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.DS_Difficulty), 0, dsDifficultyText, false);
        // With no scale the plain daily revenue title is used. With a scale, each "*" in the per-X
        // title is replaced by it, and the estimated-profit tip goes with the row.
        if (TextUtils.isEmpty(scale)) {
            this.dailyRevenueItem.setItemWithTips(0, ResourceUtils.getString(this.requireContext(), R.string.Daily_Revenue), dailyRevenue, vibrateEvent.estimatedProfitTip);
        } else {
            this.dailyRevenueItem.setItemWithTips(hardTextColor, ResourceUtils.getString(this.requireContext(), R.string.Daily_Revenue_Per_X).replace("*", scale), dailyRevenue, vibrateEvent.estimatedProfitTip);
        }
        this.coinPriceItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_Price), hardTextColor, coinPriceText, false);
        // The saved hashrate unit gets the same "hash" to "H" shortening as the chart unit before
        // it is added to the network and pool hashrates.
        String unit = SettingsPrefs.getString("unit");
        if (unit.contains("hash")) {
            unit = unit.replace("hash", "H");
        }
        String[] networkParts = HashrateFormatter.formatWithUnit(networkHashrate);
        String networkHashrateText = networkParts[0] + " " + networkParts[1];
        if (!TextUtils.isEmpty(networkHashrateText.trim())) {
            networkHashrateText = MapBuilder.builderOf(networkHashrateText, unit).append(ImageLoader.getHashrateSuffix()).toString();
        }
        // The network hashrate row is hidden when the rate is exactly 0, even though formatting
        // still produced text.
        if (!TextUtils.isEmpty(networkHashrateText) && networkHashrate != 0.0) {
            this.networkHashrateLayout.setVisibility(View.VISIBLE);
            this.netHashRateItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Net_HashRate), hardTextColor, networkHashrateText, false);
        } else {
            this.networkHashrateLayout.setVisibility(View.GONE);
        }
        // If the popup exists, its 24-hour, 72-hour and 168-hour network hashrates are filled now,
        // so opening it later shows this coin's values.
        if (this.networkHashratePopup != null) {
            this.networkHashratePopup.lastDayHashrate = NetworkHashrateDialog.formatHashrate(unit, vibrateEvent.hashrateLast24h);
            this.networkHashratePopup.lastThreeDaysHashrate = NetworkHashrateDialog.formatHashrate(unit, vibrateEvent.hashrateLast72h);
            this.networkHashratePopup.lastWeekHashrate = NetworkHashrateDialog.formatHashrate(unit, vibrateEvent.hashrateLast168h);
        }
        String[] poolParts = HashrateFormatter.formatWithUnit(poolHashrate);
        String poolHashrateText = poolParts[0] + " " + poolParts[1];
        if (!TextUtils.isEmpty(poolHashrateText.trim())) {
            poolHashrateText = MapBuilder.builderOf(poolHashrateText, unit).append(ImageLoader.getHashrateSuffix()).toString();
        }
        // A pool hashrate of 0 shows an empty value instead of a formatted zero.
        if (poolHashrate == 0.0) {
            this.poolHashRateItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_List_Pool_HashRate), 0, "", false);
        } else {
            this.poolHashRateItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_List_Pool_HashRate), 0, poolHashrateText, false);
        }
        // All three branches show the same threshold text. Only the title changes: custom
        // threshold support comes first, then changeable thresholds, then the default label.
        if (vibrateEvent.supportsCustomPayoutThreshold) {
            this.minPayoutItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Minimum_Payout_Label), 0, payoutThresholdBuilder.toString(), false);
        } else if (vibrateEvent.canChangePayoutThreshold) {
            this.minPayoutItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Payout_Threshold_Default), 0, payoutThresholdBuilder.toString(), false);
        } else {
            this.minPayoutItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_Detail_Payout_Threshold), 0, payoutThresholdBuilder.toString(), false);
        }
        this.paymentTimeItem.updateItem(ResourceUtils.getString(this.requireContext(), R.string.Coin_Detail_Payment_Time), 0, vibrateEvent.payoutTimeTip, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1000 returns a picked currency and 1001 a picked mining user. A result code of
        // -1 is Activity.RESULT_OK.
        if (requestCode == 1000 && resultCode == -1) {
            if (intent != null) {
                CurrencyItem currencyItem = (CurrencyItem)intent.getSerializableExtra("currency");
                this.onCurrencyClicked(currencyItem, currencyItem.getIndex());
            }
        } else if (requestCode == 1001 && resultCode == -1 && intent != null) {
            // The picked account updates both labels, is saved as "account_name" and in the stored
            // account info for the current API key, then triggers a full refresh.
            AccountInfo2 walletItem = (AccountInfo2)intent.getSerializableExtra("mining_user");
            this.accountNameText.setText(walletItem.getName());
            String name = walletItem.getName();
            String description = walletItem.getDescription();
            this.changeAccountDesc.setText(AccountItem.formatAccount(this.hostActivity, name, description));
            SettingsPrefs.putString("account_name", walletItem.getName());
            ViewUtils.updateAccountInfo(SettingsPrefs.getString("api_key"), walletItem.getName(), walletItem.getDescription());
            this.refreshData();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attach context for resource lookups, image loading and dp conversion elsewhere
        // in the fragment.
        this.appContext = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.read_only_mine_fragment, viewGroup, false);
        View view = this.rootView.findViewById(R.id.rootView);
        // Setup is posted to the root view's message queue, so it runs after onCreateView returns
        // instead of during inflation.
        view.post((Runnable)new BindAndDispatchTask(26, this, view));
        return this.rootView;
    }

    /**
     * Applies a newly picked coin. The code is lowercased with Locale.ENGLISH so the saved key
     * does not depend on the device language. The coin, display name, unit and scale are saved
     * before the dialog closes and a UiTask runs 300ms later.
     */
    @Override
    public final void onCurrencyClicked(CurrencyItem currencyItem, int index) {
        ViewUtils.hideView(this.backView);
        this.currentCoin = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
        this.showCurrencyInfo(currencyItem);
        this.setOnlineWorkerChartSupported(currencyItem.isSupport_online_worker_chart());
        SettingsPrefs.putString("current_coin", currencyItem.getCurrency().toLowerCase(Locale.ENGLISH));
        SettingsPrefs.putString("current_coin_display_name", currencyItem.getDisplay_code());
        SettingsPrefs.putString("unit", currencyItem.getUnit());
        SettingsPrefs.putString("scale", currencyItem.getScale());
        if (this.currencyDialog != null && this.currencyDialog.isShowing()) {
            this.currencyDialog.dismiss();
        }
        new Handler().postDelayed(new UiTask(this, 18), 300L);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When the fragment shows again, it reloads the coin label, announcements and account
        // fields that may have changed while it was hidden, then decides between cached data and a
        // network reload.
        if (!hidden) {
            boolean accountChanged = false;
            if (!this.isWalletMode) {
                // Outside wallet mode nothing happens until the currency list is loaded.
                if (this.currencyList == null || this.currencyList.size() == 0) {
                    return;
                }
                this.currentCoin = SettingsPrefs.getString("current_coin");
                int selectedIndex = 0;
                // If the saved coin is not in currencyList, selectedIndex stays 0 and the first
                // currency is shown.
                for (int n = 0; n < this.currencyList.size(); ++n) {
                    if (this.currentCoin.equalsIgnoreCase(((CurrencyItem)this.currencyList.get(n)).getCurrency())) {
                        selectedIndex = n;
                        break;
                    }
                }
                this.presenter.currencyCode = this.currentCoin;
                // The coin label is compared with the saved display name. A mismatch means the
                // coin changed elsewhere, so the icon, name and announcements are reset and
                // reloaded.
                if (!this.coinNameText.getText().toString().equals(SettingsPrefs.getString("current_coin_display_name"))) {
                    this.showCurrencyInfo((CurrencyItem)this.currencyList.get(selectedIndex));
                    this.marqueeLayout.setVisibility(View.GONE);
                    this.announcementView.stopScroll();
                    this.scrollableChildLayout.setMaxScrollY(this.announcementBaseY);
                    this.presenter.loadAnnouncement(this.currentCoin);
                }
                String accountName = SettingsPrefs.getString("account_name");
                // A changed account is detected when the shown name differs from the saved
                // "account_name". This forces a network load below.
                accountChanged = !this.accountNameText.getText().toString().equals(accountName);
            } else {
                // In wallet mode the coin and address are reloaded from settings only when
                // "pool_need_refresh" is set. The subtitle falls back to the wallet address when
                // no description is saved.
                if (SettingsPrefs.getBoolean("pool_need_refresh")) {
                    this.currentCoin = SettingsPrefs.getString("current_coin");
                    this.walletAddress = SettingsPrefs.getString("wallet_address");
                    if (!SettingsPrefs.getString("current_coin_display_name").equals(this.coinNameText.getText().toString())) {
                        ImageLoader.loadImage(this.appContext, ImageLoader.getCoinIconUrl(this.currentCoin), this.coinIcon);
                        this.currentCoinDisplayName = SettingsPrefs.getString("current_coin_display_name");
                        this.coinNameText.setText(this.currentCoinDisplayName);
                    }
                }
                String accountDescription = SettingsPrefs.getString("account_description");
                if (!StringUtils2.isBlank(accountDescription)) {
                    this.accountSubtitleText.setText(accountDescription);
                } else {
                    this.accountSubtitleText.setText(this.walletAddress);
                }
            }
            ReadOnlyMineController readOnlyMineController = this.presenter;
            // The presenter reloads only once it has coins or is anonymous. A cached row for this
            // account and currency is used unless a refresh was requested or the account changed.
            // Any other case shows the loading dialog and calls loadHome.
            if (readOnlyMineController.coins != null && readOnlyMineController.coins.size() != 0 || readOnlyMineController.anonymous) {
                readOnlyMineController.currencyCode = SettingsPrefs.getString("current_coin");
                readOnlyMineController.accountMode = "read_only";
                if (!SettingsPrefs.getBoolean("pool_need_refresh") && !accountChanged) {
                    if (readOnlyMineController.dbHelper.tableExists(readOnlyMineController.accountMode)) {
                        Cursor cursor = readOnlyMineController.dbHelper.queryTable(readOnlyMineController.accountMode, new String[]{"info"}, "account_name=? AND currency=?", new String[]{readOnlyMineController.accountName, readOnlyMineController.currencyCode}, null);
                        if (cursor.moveToNext()) {
                            readOnlyMineController.loadCachedData();
                        } else {
                            readOnlyMineController.loadingDialog.show();
                            readOnlyMineController.loadHome();
                        }
                        // The cursor is closed after the row check in both branches, because only
                        // the presence of a row is used.
                        cursor.close();
                    } else {
                        readOnlyMineController.loadingDialog.show();
                        readOnlyMineController.loadHome();
                    }
                } else {
                    readOnlyMineController.loadingDialog.show();
                    readOnlyMineController.loadHome();
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSwitchEarningsChart) {
            this.chartPopupMenu.showAsDropDown(this.chartSwitchButton, 0, DensityUtils.dpToPx(this.hostActivity, 5.0f));
        } else if (id == R.id.miningTodayTitleLayout) {
            // Tip texts are shown only while the matching info icon is visible, and only when the
            // host is ReadOnlyMainActivity, whose toast and backdrop are used.
            if (this.miningTodayTipsIcon.getVisibility() == View.VISIBLE) {
                String tipText = this.todayTipText;
                Activity activity = this.hostActivity;
                if (activity instanceof ReadOnlyMainActivity) {
                    ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity)activity;
                    mainActivity.toastView.showMessage(tipText);
                    ViewUtils.showView(mainActivity.toastViewTransBg);
                }
            }
        } else if (id == R.id.earningsLastDayTitleLayout) {
            if (this.earningsLastDayTipsIcon.getVisibility() == View.VISIBLE) {
                String tipText = this.earningsTipText;
                Activity activity = this.hostActivity;
                if (activity instanceof ReadOnlyMainActivity) {
                    ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity)activity;
                    mainActivity.toastView.showMessage(tipText);
                    ViewUtils.showView(mainActivity.toastViewTransBg);
                }
            }
        } else if (id == R.id.hashRate15mLayout) {
            // Tapping swaps between the 15-minute and 24-hour hashrate views. The value now
            // showing is replayed with its current decimals so the number animates in again.
            if (this.hashRate15mView.getVisibility() == View.VISIBLE) {
                this.hashRate15mView.setVisibility(View.INVISIBLE);
                this.hashRate24hLayout.setVisibility(View.VISIBLE);
                String currentValue = this.hashRate24hNumber.getCurrentValue();
                this.hashRate24hNumber.animateValue(this.hashRate24hNumber.getDecimal(), currentValue);
            } else {
                this.hashRate15mView.setVisibility(View.VISIBLE);
                this.hashRate24hLayout.setVisibility(View.INVISIBLE);
                String currentValue = this.hashRate15mNumber.getCurrentValue();
                this.hashRate15mNumber.animateValue(this.hashRate15mNumber.getDecimal(), currentValue);
            }
        } else if (id == R.id.hashrateSwitchTips) {
            this.hashrateSwitchTips.setVisibility(View.GONE);
            this.shouldShowOnceTips = false;
            // Dismissing the tip also clears the saved flag, so it does not show again on later
            // screens.
            SettingsPrefs.putBoolean("should_show_once_tips", false);
        } else if (id == R.id.openAccountButton) {
            Activity activity = this.hostActivity;
            if (activity != null && activity instanceof ReadOnlyMainActivity) {
                DrawerRootLayout drawerRootLayout = ((ReadOnlyMainActivity)activity).drawerRootLayout;
                if (drawerRootLayout != null) {
                    drawerRootLayout.openDrawer();
                }
            }
        } else if (id == R.id.changeCoinButton) {
            this.startActivityForResultWithAnim(new Intent(this.hostActivity, CurrenciesActivity.class), 1000);
        } else if (id == R.id.marqueeTextViewLayout) {
            Intent intent = new Intent(this.appContext, AnnouncementCurrencyActivity.class);
            intent.putExtra("json_str", this.announcementJson);
            this.startActivityWithAnim(intent);
        } else if (id == R.id.chartButtonMin) {
            // The 24-hour view redraws at once from the presenter's cached AccountItem when it has
            // 24-hour history. The daily view instead asks the presenter to load monthly history.
            this.chartDuration = 0;
            ReadOnlyMineController readOnlyMineController = this.presenter;
            readOnlyMineController.loadMode = 0;
            AccountItem currentData = readOnlyMineController.accountItem;
            if (currentData != null && currentData.hashrateHistory24h != null) {
                readOnlyMineController.mineFragment.updateMiningData(currentData);
            }
            this.animateIndicator(ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_back_margin));
            this.chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_normal);
        } else if (id == R.id.chartButtonDay) {
            this.chartDuration = 1;
            ReadOnlyMineController readOnlyMineController = this.presenter;
            readOnlyMineController.loadMode = 1;
            readOnlyMineController.loadHashrateHistory(false);
            float buttonWidth = ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_width);
            // The indicator's x is the back margin for the first button and the margin plus one
            // button width for the second. For example, a margin of 4 and a width of 60 place it
            // at 64.
            this.animateIndicator(ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_back_margin) + buttonWidth);
            this.chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_normal);
        } else if (id == R.id.vipAddressText) {
            ClipboardUtils.copy(this.requireActivity(), this.vipAddressText.getText().toString());
        } else if (id == R.id.networkHashrateLayout) {
            // The arrow rotates while the popup is open. The popup is refreshed and its content
            // measured first, so the size used for placement is current.
            this.networkHashrateArrow.setRotation(-90.0f);
            this.networkHashratePopup.refresh();
            int popupWidth = this.networkHashratePopup.getContentView().getMeasuredWidth();
            int popupHeight = this.networkHashratePopup.getContentView().getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int top = location[1];
            // Show the dropdown above the item when it would not fit below it
            int yOffset = this.screenHeight - SettingsPrefs.getInt("tabs_height") < view.getMeasuredHeight() + top + popupHeight - DensityUtils.getStatusBarHeight(this.hostActivity)
                    ? -popupHeight - view.getMeasuredHeight() : 0;
            // The x offset lines the popup's right edge up with the row, 16dp in. The row stops
            // taking clicks once the popup is open.
            this.networkHashratePopup.showAsDropDown(view, this.networkHashrateLayout.getMeasuredWidth() - popupWidth - DensityUtils.dpToPx(this.hostActivity, 16.0f), yOffset);
            this.networkHashrateLayout.setClickable(false);
        } else if (id == R.id.btnSwitchToBarChart) {
            // Selecting the bar chart restyles both tabs, shows real-time and 1-day duration
            // labels, and asks the presenter for the worker hashrate distribution.
            this.barChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
            this.lineChartTab.setBackgroundResourceForAutoTheme(0);
            this.barChartTab.setTextColorById(R.color.pool_text_color_select);
            this.lineChartTab.setTextColorById(R.color.pool_text_color_light);
            this.barChartTab.applySelectedStyle();
            this.lineChartTab.applyNormalStyle();
            this.lineChart.setVisibility(View.GONE);
            this.barChart.setVisibility(View.VISIBLE);
            this.chartSwitchView.setButtonTexts(ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Day));
            this.presenter.loadWorkerHashrateDistribution(true);
        } else if (id == R.id.btnSwitchToLineChart) {
            // Selecting the line chart mirrors the bar case, with 1-hour and 1-day labels, and
            // loads the worker online chart.
            this.barChartTab.setBackgroundResourceForAutoTheme(0);
            this.lineChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
            this.barChartTab.setTextColorById(R.color.pool_text_color_light);
            this.lineChartTab.setTextColorById(R.color.pool_text_color_select);
            this.barChartTab.applyNormalStyle();
            this.lineChartTab.applySelectedStyle();
            this.lineChart.setVisibility(View.VISIBLE);
            this.barChart.setVisibility(View.GONE);
            this.chartSwitchView.setButtonTexts(ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Hour), ResourceUtils.getString(this.hostActivity, R.string.Chart_Duration_1_Day));
            this.presenter.loadWorkerOnlineChart(true);
        } else if (id == R.id.readonlyChangeAccountButtonLayout) {
            // The account picker lists the read-only accounts saved for the current API key.
            this.selectUserDialog.showUsers(ViewUtils.loadReadOnlyAccounts(SettingsPrefs.getString("api_key")));
        } else if (id == R.id.itemEarningsPerDay && !TextUtils.isEmpty(this.dailyRevenueItem.getTipsText())) {
            String tipText = this.dailyRevenueItem.getTipsText();
            Activity activity = this.hostActivity;
            if (activity instanceof ReadOnlyMainActivity) {
                ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity)activity;
                mainActivity.toastView.showMessage(tipText);
                ViewUtils.showView(mainActivity.toastViewTransBg);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A currency dialog left open is dismissed when the fragment pauses, and the backdrop view
        // behind it is hidden too.
        if (this.currencyDialog != null && this.currencyDialog.isShowing()) {
            this.currencyDialog.dismiss();
            ViewUtils.hideView(this.backView);
        }
    }
}
