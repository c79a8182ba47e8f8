/*
 * Drives the mining dashboard screen: pool and coin details, the selected account's hashrate,
 * worker counts and payout rows, a multi-line hashrate chart with legend, worker bar and line
 * charts, an announcement marquee and a VIP address block. onCreateView inflates the layout and
 * defers binding to a task posted on the root view. onViewsReady then shows the loading dialog and
 * asks the HomepageDataLoader presenter for supported currencies. The presenter calls back into
 * this fragment (bindAccountData is called through loader.mineFragment, for example). Shared state
 * sits in SettingsPrefs keys (current_coin, current_coin_index, account_name, unit, scale,
 * is_applied_vip) and in fields such as chartDuration, baseScrollY and announcementPending, which
 * link switchCurrency, bindAccountData and the scroll-range code.
 */
package com.midalix.midalix.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.online_miners_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.vip.VIPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountItem;
import unnamed.AccountListAdapter;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.BindAndDispatchTask;
import unnamed.ChainedCalcUtils;
import unnamed.ChartRenderInfo;
import unnamed.ClipboardUtils;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ChartConfig;
import unnamed.FadeEndListener;
import unnamed.HashrateFormatter;
import unnamed.HashratePoint;
import unnamed.HomepageDataLoader;
import unnamed.ImageLoader;
import unnamed.ListenerDispatcher;
import unnamed.MineFragmentRunnable;
import unnamed.ViewUtils;
import unnamed.MiningCoinInfo;
import unnamed.NetworkHashrateDialog;
import unnamed.NoticeDialog;
import unnamed.PayoutInfo;
import unnamed.PushMessageHandler;
import unnamed.ResourceUtils;
import unnamed.ResultCallback2;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.VibrateEvent;

/**
 * Implements the view callbacks, one shared click handler for every clickable child, and the
 * currency list's item callback. onCurrencyClicked is also reused for results coming back from the
 * currency picker activity.
 */
public class MineFragment extends BaseFragment
        implements IMineView, View.OnClickListener,
        CurrencyAdapter.OnCurrencyItemClickedListener {

    public TTFTextView allAccountsView;

    public ScrollableLayout scrollableLayout;
    public SkinRelativeLayout headerLayout;
    /**
     * Taken from the "more_port_address" key of each coin object in loadCoinList, so after parsing
     * it holds the value from the last object in the array.
     */
    public String morePortAddress;
    /**
     * While true, animateChartIndicator returns at once, so a new slide of the duration indicator
     * cannot start while one is already in progress.
     */
    public boolean animating = false;
    public ImageView coinIcon;
    public TTFTextView coinNameText;
    public TTFTextNumber acceptedNumber;
    public TTFTextNumber rejectedNumber;
    public TTFTextView hashRateValueText;
    public MiningAddressSwitchView miningAddressSwitch;
    public TTFTextView todayValueText;
    public ImageView networkHashrateArrow;
    public RecyclerView coinRecyclerView;
    public TTFTextView accountNameText;
    public TTFTextNumber hashRate15mNumber;
    public RelativeLayout vipContentLayout;
    public TTFTextView vipAddressText;
    public View vipApplyLayout;
    public SwitchEarningsChartButtonsDialog chartPopupMenu;
    public ChartConfig chartStyle;
    /**
     * The earnings lists and chartStyle are what bindAccountData passes to
     * earningsChart.buildChart when the earnings chart is the selected view.
     */
    public ArrayList earningsRawList;
    public ArrayList earningsDataList;
    public ArrayList earningsLabelList;
    public Context appContext;

    public HomepageDataLoader presenter;
    /**
     * Holds CurrencyItem entries; onHiddenChanged indexes it with the saved "current_coin_index"
     * and falls back to entry 0 when that index is out of range.
     */
    public ArrayList currencyList;
    public CurrencyDialog currencyDialog;
    public View rootView;
    public TTFTextView chartSwitchButton;
    public CommonLineChart earningsChart;
    public NetworkHashrateDialog networkHashratePopup;
    public View hashrateSwitchTips;
    public NoticeDialog coinSwitchDialog;
    public int screenHeight;
    public View lineChartContainer;
    public DrawerRootLayout drawerLayout;
    public PoolInfoItem netHashRateItem;
    public RelativeLayout networkHashrateLayout;
    public PoolInfoItem difficultyItem;
    public PoolInfoItem shardDifficultyItem;
    public PoolInfoItem dsDifficultyItem;
    public PoolInfoItem nextDiffItem;
    public PoolInfoItem nextDiffTimeItem;
    public PoolInfoItem coinPriceItem;
    public PoolInfoItem dailyRevenueItem;
    public PoolInfoItem poolHashRateItem;
    public PoolInfoItem minPayoutItem;
    public PoolInfoItem paymentTimeItem;
    public LinearLayout payoutLayout;
    public LinearLayout payoutCalculatingLayout;
    public TTFTextView lineChartTab;
    public TTFTextView barChartTab;
    /**
     * In pool mode bindAccountData builds no payout rows and skips the one-time tip,
     * bindCoinDetail hides the daily revenue row, and updateNotice never shows the VIP apply
     * views.
     */
    public boolean isPoolMode;
    public View vipApplyButton;
    /**
     * Reused by bindAccountData on every call: both are cleared and refilled rather than replaced,
     * and the same list objects are passed to hashRateChart.setData.
     */
    public final ArrayList chartLabels = new ArrayList<>();
    public final ArrayList chartSeries = new ArrayList<>();
    public RelativeLayout multiCoinLayout;
    public RelativeLayout chartDurationSwitch;
    public BarChartCopy barChart;
    public LineChart lineChart;
    public View chartButtonsBack;
    /**
     * Only its emptiness is checked here: onHiddenChanged changes the account list's expanded
     * state only when this list has entries.
     */
    public List coinItemList;
    public LinearLayout legendLayout;
    /**
     * Also decides which history bindAccountData charts (hashrateHistory or monthHashrateHistory),
     * which label it shows and the date format of the chart labels; the chart buttons keep it in
     * step with presenter.mode.
     */
    public int chartDuration = 0; // 0 represents real time; 1 represents 1 day
    /**
     * Inner scroll area; its maximum scroll is derived in updateScrollBounds from the space left
     * under the header.
     */
    public ScrollableLayout scrollableChildLayout;
    public TTFTextView accountSubtitleText;
    public TTFTextView accountDisplayName;
    public TTFTextNumber totalHashRateNumber;
    public View hashRate15mDetail;
    public View hashRate15m1h;
    public AccountListAdapter accountListAdapter;
    /**
     * Stored by updateScrollBounds as the on-screen height remaining below the header:
     * screenHeight minus the top layout's y minus the header height.
     */
    public float bottomOffset;
    public int bottomPadding;
    public RelativeLayout topLayout;
    public com.midalix.midalix.customview.linechart.LineChart hashRateChart;
    public SwitchView chartSwitchView;
    /**
     * True until the first bindAccountData call with a non-null account, which uses it to request
     * the message list once.
     */
    public boolean firstLoad = true;
    public TTFTextView rejectedYAxisText;
    /**
     * Scroll limit of the outer layout without the marquee. It stays 0 until updateScrollBounds
     * derives it from the top layout's height; the marquee code adds 35dp on top of it.
     */
    public int baseScrollY;
    public PoolInfoCoinsAdapter coinAdapter;
    public ArrayList coinList;
    /**
     * Only its target field is used here: onPause casts it to a Vibrator and cancels any vibration
     * when the fragment pauses.
     */
    public ListenerDispatcher coinDialog;
    public TTFTextView chartButtonDay;
    public TTFTextView chartButtonMin;
    public TTFTextView priceText;
    public TTFTextView todayPaidText;
    public View dividerView;
    public View earningsLastDayKey;
    public SkinImageView miningTodayArrow;
    public SkinImageView earningsLastDayArrow;
    public String miningTodayKey;
    public String earningsLastDayTips;
    public TTFTextView accountDescView;
    public TTFTextView earningsTitleText;
    public AnnouncementView announcementView;
    public TTFTextView rewardTitleText;
    /**
     * The checkbox state lives in this view's tag as a Boolean; a null tag is treated as unchecked
     * by the click handler.
     */
    public TTFTextView hideNoneHashCheckbox;
    public View emptyView;
    public int chartCategory;
    /**
     * Last announcement JSON and type passed to showAnnouncements. Both are forwarded to the
     * announcement activity when the marquee is tapped, and the JSON is reused when the wallet
     * status is reloaded.
     */
    public String announcementsJson = "";
    public String walletStatus = "0";
    /**
     * Set by switchCurrency; the next bindAccountData with an account consumes it to request the
     * announcement list for the new coin once.
     */
    public boolean announcementPending = false;
    public String announcementText;
    /**
     * Set in onHiddenChanged when the earnings chart is showing and the saved account differs from
     * the one on screen. bindAccountData then clears it and asks the presenter for the profit
     * ratio instead of redrawing the cached earnings chart.
     */
    public boolean tipsVisible;
    public View hashRateChartContainer;
    /**
     * Governs the one-time hashrate switch hint; tapping the hint clears it here and in the
     * "should_show_once_tips" preference.
     */
    public boolean shouldShowOnceTips;
    public View marqueeLayout;
    public int screenWidth;
    public View hashRate15mAlt;
    public View barChartTitle;
    public TTFTextView poolAllAddressButton;
    public View chartSwitchButtonsLayout;
    public View chartToolTips;
    public TTFTextView chartToolTipsDate;
    public TTFTextView chartToolTipsValue;
    public RelativeLayout chartLayout;
    public List accountList;
    public CurrencyAdapter currencyAdapter;

    /**
     * Rebuilds the marquee from a JSON object whose "announcements" array holds strings, then adds
     * one extra line chosen by type. The text and type are stored before parsing, so the marquee
     * tap forwards them even when parsing fails.
     */
    public final void showAnnouncements(String text, String type) {

        final ArrayList<String> safe = new ArrayList<>();
        this.walletStatus = type;
        this.announcementsJson = text;

        // Empty text skips parsing. Any exception while parsing, including text with no
        // "announcements" array, is printed and leaves the list with whatever entries were added
        // before it.
        try {
            if (!TextUtils.isEmpty(text)) {
                final JSONObject json = new JSONObject(text);
                final JSONArray array = json.optJSONArray("announcements");

                for (int i = 0; i < array.length(); i++) {
                    safe.add(array.optString(i, ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 公告文字加入到 TextView 中
        if ("1".equals(type)) {
            // Type "1" adds the stored announcementText and type "2" adds the wallet-waiting
            // notice. Any other type adds nothing, so the marquee shows only the parsed entries.
            safe.add(this.announcementText);
        } else if ("2".equals(type)) {
            // The "*" placeholder in the localized string is replaced with the coin's display name
            // saved in preferences by switchCurrency.
            safe.add(ResourceUtils.getString(requireContext(), R.string.Announcement_Wallet_Waiting)
                    .replace("*", SettingsPrefs.getString("current_coin_display_name")));
        }
        // A non-empty list widens the outer scroll range by the marquee height. With baseScrollY
        // 300 px at density 3, 35dp is 105 px, so the limit becomes 405 px.
        if (safe.size() > 0) {
            this.marqueeLayout.setVisibility(View.VISIBLE);
            this.scrollableLayout.setMaxScrollY(DensityUtils.dpToPx(appContext, 35.0f) + baseScrollY);

            announcementView.setAnnouncements(safe);
        } else {
            // An empty list hides the marquee, stops its scrolling and restores the range without
            // the 35dp strip, the same reset switchCurrency does.
            this.marqueeLayout.setVisibility(View.GONE);
            this.announcementView.stopScroll();
            this.scrollableLayout.setMaxScrollY(baseScrollY);
        }
    }

    /**
     * A null list hides the duration switch and leaves the bar chart's earlier data in place;
     * otherwise the switch is shown and the chart receives the new series. showLineChartData does
     * the same for the line chart.
     */
    public final void showBarChartData(ArrayList chartInfos) {

        if (null != chartInfos) {
            this.chartDurationSwitch.setVisibility(View.VISIBLE);
            this.barChart.setData(chartInfos);
        } else {
            this.chartDurationSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one account to the summary, payout rows and hashrate chart, or clears all of them when
     * the account is null. It also triggers follow-up requests: announcements after a coin switch,
     * wallet status when the account changes, and the message list on the first bind.
     */
    public final void bindAccountData(AccountItem accountItem) {

        // Both scroll areas return to the top before rebinding: first the outer layout, then,
        // after a 50 ms pause of the calling thread, the inner one.
        scrollableLayout.scrollToTop();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        scrollableChildLayout.scrollToTop();

        // One boxed zero shared as the filler value, both for points of other currencies in
        // secondary series and for the empty placeholder chart.
        final Double zero = Double.valueOf(0);

        ArrayList labels = this.chartLabels;
        ArrayList series = this.chartSeries;

        if (accountItem != null) {

            // The aggregate account, compared without case, is the only one that shows the
            // all-accounts button and the hide-no-hashrate checkbox.
            if ("all".equalsIgnoreCase(accountItem.name)) {
                allAccountsView.setVisibility(View.VISIBLE);
                hideNoneHashCheckbox.setVisibility(View.VISIBLE);
            } else {
                allAccountsView.setVisibility(View.GONE);
                hideNoneHashCheckbox.setVisibility(View.GONE);
            }

            // The first argument of animateValue is the number of decimals, so both hashrate
            // figures show two places and the worker counts below show none.
            this.hashRate15mNumber.animateValue(2, accountItem.hashrate15m);

            this.accountDisplayName.setText(accountItem.hashrate24hUnit);
            this.totalHashRateNumber.animateValue(2, accountItem.totalHashrate());

            this.accountDescView.setText(accountItem.hashrateUnit15m == null ? "" : accountItem.hashrateUnit15m);

            final ArrayList payoutList = accountItem.payouts;

            View view = null;

            // Payout rows are rebuilt only outside pool mode and only when the account has
            // payouts; in that case both row containers are emptied first so rows don't pile up
            // across calls.
            if (!this.isPoolMode && payoutList != null && payoutList.size() > 0) {

                if (payoutLayout.getChildCount() > 0) {
                    payoutLayout.removeAllViews();
                }

                if (payoutCalculatingLayout.getChildCount() > 0) {
                    payoutCalculatingLayout.removeAllViews();
                }

                // Copied to an array so the sizing pass and the row-building pass below walk the
                // same ordered entries.
                final PayoutInfo[] infos = (PayoutInfo[]) payoutList.toArray(new PayoutInfo[0]);

                // Starting font size in pixels for the payout numbers; the loop below only ever
                // lowers it.
                float twodp = ResourceUtils.getDimension(hostActivity, R.dimen.mine_board_value);

                // A standalone TextPaint with the same typeface the number views use for the
                // current language, so measured widths match what the rows will draw.
                Paint paint = new TextPaint();
                if (SettingsPrefs.getLanguageTag().startsWith("zh")) {
                    paint.setTypeface(LocalApplication.pingFangTypeface);
                } else {
                    paint.setTypeface(LocalApplication.sanFranciscoTypeface);
                }

                // 在宽度够用的情况下保持原始设定值, 宽度不够就缩小字号

                float fontSize = ResourceUtils.getDimension(hostActivity, R.dimen.text_size_smaller);

                boolean showAll = false;

                // Sizing pass. Each payout's today value, unit, paid amount and unit are measured
                // together, plus 50dp. The first payout that is not narrower than the header's
                // width minus twice its left padding lowers the size by 2 px and restarts the
                // scan. Example: header 1080 px, padding 48 px, so 984 px are available; text of
                // 900 px plus 150 px (50dp at density 3) is 1050 px, so the size steps down. The
                // scan stops once every payout fits or the size is no longer above the
                // smaller-text floor, so it can end up to 2 px below that floor.
                while (!showAll && twodp > fontSize) {
                    showAll = true;

                    for (int i = 0; i < infos.length; i++) {
                        final PayoutInfo payout = infos[i];
                        // Decimal places come from the payout value and the coin's
                        // amountPrecision. Non-numeric value, valueToday or todayPaid strings make
                        // Double.parseDouble throw NumberFormatException out of this method.
                        int digits = HashrateFormatter.decimalPlaces(Double.parseDouble(payout.value), payout.amountPrecision);

                        paint.setTextSize(twodp);

                        float txtWidth = paint.measureText(HashrateFormatter.formatAmount(Double.parseDouble(payout.valueToday), digits) + " " + ImageLoader.toDisplayCode(payout.displayCode)
                                + HashrateFormatter.formatAmount(Double.parseDouble(payout.todayPaid), digits) + " " + ImageLoader.toDisplayCode(payout.displayCode));

                        txtWidth += DensityUtils.dpToPx(hostActivity, 50);

                        // A measured width of 0, before the header has been laid out, makes every
                        // text fail the check, so the size drops to the floor.
                        float headerLayoutWidth = this.headerLayout.getMeasuredWidth();
                        float padding = this.headerLayout.getPaddingLeft() * 2;
                        if (txtWidth < (headerLayoutWidth - padding)) {
                            continue;
                        } else {
                            showAll = false;
                            twodp -= 2;
                            break;
                        }
                    }
                }

                // Each payout adds two rows with the size from the sizing pass. The today-value
                // row goes into payoutLayout and the today-paid row into payoutCalculatingLayout,
                // so row i of both containers belongs to the same payout.
                for (int i = 0; i < infos.length; i++) {

                    final PayoutInfo payout = infos[i];

                    int digits = HashrateFormatter.decimalPlaces(Double.parseDouble(payout.value), payout.amountPrecision);

                    view = LayoutInflater.from(hostActivity).inflate(R.layout.item_payout_common_layout, payoutLayout, false);
                    final TTFTextNumber itemNumberText = view.findViewById(R.id.numberText);
                    itemNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, twodp);
                    final TextView itemUnitText = view.findViewById(R.id.unitText);

                    itemNumberText.animateValue(digits, payout.valueToday);
                    itemUnitText.setText(ImageLoader.toDisplayCode(payout.displayCode));

                    payoutLayout.addView(view);

                    view = LayoutInflater.from(hostActivity).inflate(R.layout.item_payout_common_layout, payoutLayout, false);

                    final TTFTextNumber paidNumberText = view.findViewById(R.id.numberText);
                    paidNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, twodp);
                    final TextView paidUnitText = view.findViewById(R.id.unitText);

                    paidNumberText.animateValue(digits, payout.todayPaid);
                    paidUnitText.setText(ImageLoader.toDisplayCode(payout.displayCode));

                    // 还需要判断计算中状态
                    final TTFTextView itemTextCalculatingText = view.findViewById(R.id.calculatingText);

                    // Settle status "1" shows the calculating label over the paid row. The number
                    // and unit are hidden with alpha 0, not GONE, so they keep their space and the
                    // row height stays the same.
                    if ("1".equals(payout.settleStatus)) {
                        itemTextCalculatingText.setVisibility(View.VISIBLE);
                        paidNumberText.setAlpha(0f);
                        paidUnitText.setAlpha(0f);
                    } else {
                        itemTextCalculatingText.setVisibility(View.GONE);
                        paidNumberText.setAlpha(1f);
                        paidUnitText.setAlpha(1f);
                    }

                    payoutCalculatingLayout.addView(view);
                }
            }

            // Lower-cased with an English locale, so the comparisons with "sha256d" and
            // "auto-equihash" below don't depend on the device language.
            final String currentCoin = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);

            // A coin switch leaves announcementPending set, so the first bind afterwards requests
            // "listannouncement" for the coin. Otherwise the wallet status is reloaded with the
            // cached announcement JSON, but only when the account differs from the name still on
            // screen. That comparison needs to run before accountNameText is updated further down.
            if (this.announcementPending) {
                this.announcementPending = false;
                HomepageDataLoader loader = this.presenter;
                HashMap map = new HashMap<>();
                map.put("currency_code", currentCoin);
                ApiClient.request(loader.activity, "listannouncement", map, new ResultCallback2(loader, currentCoin, 1));
            } else {
                if (!accountItem.name.equals(accountNameText.getText().toString())) {
                    this.presenter.loadWalletStatus(this.announcementsJson, currentCoin, accountItem.name);
                }
            }

            // 第一次载入帐号数据时显示消息
            if (this.firstLoad) {
                this.firstLoad = false;

                final FragmentActivity activity = this.getActivity();
                if (activity instanceof MainActivity) {
                    this.showLoadingDialog();
                    MainActivity mainActivity = (MainActivity) activity;
                    ApiClient.request(mainActivity, "monitormessagelist", null,
                            new PushMessageHandler(mainActivity, 17));
                }
            } else {
                this.dismissLoadingDialog();
            }

            this.accountSubtitleText.setText(AccountItem.buildSubtitle(accountItem.name, accountItem.description, hostActivity,
                    this.isPoolMode));

            accountNameText.setText(accountItem.name);
            // The second counter shows offline workers. With 10 workers and 7 online it shows 7
            // and 3.
            this.acceptedNumber.animateValue(0, String.valueOf(accountItem.onlineWorkers));
            this.rejectedNumber.animateValue(0, String.valueOf(accountItem.workerCount - accountItem.onlineWorkers));
            String hashText;
            // Real-time mode labels the chart with the max-hashrate label, the day mode with the
            // month label. A missing label becomes "", and "hash" is shortened, so "Thash" reads
            // "TH". The tag keeps the label.
            if (this.chartDuration == 0) {
                hashText = accountItem.maxHashrateLabel;
            } else {
                hashText = accountItem.monthHashrateLabel;
            }

            if (TextUtils.isEmpty(hashText)) {
                hashText = "";
            }

            if (hashText.contains("hash")) {
                hashText = hashText.replace("hash", "H");
            }

            this.hashRateValueText.setText(hashText);
            this.hashRateValueText.setTag(hashText);

            // Only the series list is cleared here; the label list is cleared and refilled inside
            // the per-payout loop, so the labels left at the end come from the last series built.
            series.clear();
            final List points;
            if (this.chartDuration == 0) {
                points = accountItem.hashrateHistory;
            } else {
                points = accountItem.monthHashrateHistory;
            }

            if (legendLayout.getChildCount() > 0) {
                legendLayout.removeAllViews();
            }

            // The earnings/hashrate toggle exists only for a single account on "sha256d". The
            // toggle's "earnings" tag picks the earnings chart and replaces the label with a
            // percent sign; any other case forces the hashrate chart and legend.
            if (!"all".equalsIgnoreCase(accountItem.name) && "sha256d".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {

                this.chartSwitchButton.setVisibility(View.VISIBLE);
                if ("earnings".equals(this.chartSwitchButton.getTag())) {
                    this.earningsChart.setVisibility(View.VISIBLE);
                    this.hashRateValueText.setText("  %");
                    hashRateChart.setVisibility(View.INVISIBLE);
                    hashRateChartContainer.setVisibility(View.INVISIBLE);
                    legendLayout.setVisibility(View.INVISIBLE);
                } else {
                    this.earningsChart.setVisibility(View.INVISIBLE);
                    hashRateChart.setVisibility(View.VISIBLE);
                    hashRateChartContainer.setVisibility(View.VISIBLE);
                    legendLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.chartSwitchButton.setVisibility(View.GONE);
                this.earningsChart.setVisibility(View.INVISIBLE);
                hashRateChart.setVisibility(View.VISIBLE);
                hashRateChartContainer.setVisibility(View.VISIBLE);
                legendLayout.setVisibility(View.VISIBLE);
            }

            // The hashrate chart is redrawn only when the account has both history points and
            // payouts; otherwise the chart keeps its previous data.
            if (points != null && points.size() > 0 &&
                    payoutList != null && payoutList.size() > 0) {
                if (payoutList.size() > 1
                        && !"all".equalsIgnoreCase(accountItem.name)) {

                } else {
                    // With one payout, or for the aggregate account, the legend is hidden. If the
                    // earnings chart was showing, it is swapped back to the hashrate chart, which
                    // makes the legend visible again.
                    this.legendLayout.setVisibility(View.INVISIBLE);
                    if (earningsChart.getVisibility() == View.VISIBLE) {
                        this.earningsChart.setVisibility(View.INVISIBLE);
                        hashRateChart.setVisibility(View.VISIBLE);
                        hashRateChartContainer.setVisibility(View.VISIBLE);
                        legendLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Four line colors; series i takes color i % 4, so a fifth payout reuses the first
                // color and legend circle.
                int[] colors = {
                        ChainedCalcUtils.getColor(R.color.equihash_line_color_1),
                        ChainedCalcUtils.getColor(R.color.equihash_line_color_2),
                        ChainedCalcUtils.getColor(R.color.equihash_line_color_3),
                        ChainedCalcUtils.getColor(R.color.equihash_line_color_4)
                };
                // One series per payout, identified by its currency code with its display code as
                // the unit.
                for (int i = 0; i < payoutList.size(); i++) {
                    labels.clear();

                    ChartRenderInfo chartInfo = new ChartRenderInfo();
                    chartInfo.label = ((PayoutInfo) payoutList.get(i)).currencyCode;
                    chartInfo.unit = ((PayoutInfo) payoutList.get(i)).displayCode;
                    // cycle through the four line colors
                    final int colorIndex = i % colors.length;
                    chartInfo.index = colors[colorIndex];

                    final ArrayList values = new ArrayList();

                    for (int j = 0; j < points.size(); j++) {
                        HashratePoint point = (HashratePoint) points.get(j);
                        String label;
                        if (this.chartDuration == 0) {
                            // Point timestamps are in seconds and are multiplied by 1000 for the
                            // formatter; real-time mode adds the hour and minute to the date.
                            label = DateFormatter.format(point.timestamp * 1000, "MM-dd HH:mm");
                        } else {
                            label = DateFormatter.format(point.timestamp * 1000, "MM-dd");
                        }
                        labels.add(label);

                        if (point.currencyCode.equalsIgnoreCase(chartInfo.label)) {
                            int color = colors[colorIndex];
                        }

                        // The first series takes every point's hashrate whatever its currency.
                        // Later series keep only points whose currency matches their own and put 0
                        // elsewhere. Points [A 5, B 3] with payouts [A, B] give series [5, 3] and
                        // [0, 3].
                        if (i == 0) {
                            values.add(point.hashrate);
                        } else {
                            if (point.currencyCode.equalsIgnoreCase(chartInfo.label)) {
                                values.add(point.hashrate);
                            } else {
                                values.add(zero);
                            }
                        }
                    }

                    chartInfo.points = values;

                    // The first series is always charted. Further series are added only for a
                    // single account on "sha256d" or "auto-equihash", so every other coin shows
                    // one line.
                    if (series.size() == 0) {
                        series.add(chartInfo);
                    } else {
                        if (!"all".equalsIgnoreCase(accountItem.name)) {
                            if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {
                                series.add(chartInfo);
                            }
                        }
                    }

                    // Only those two coins get a legend, one entry per payout, with the circle
                    // drawable matching the line color chosen for that series.
                    if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {
                        // 显示折线图图例
                        view = LayoutInflater.from(hostActivity).inflate(R.layout.item_line_chart_legend, legendLayout, false);

                        final View legendCircle = view.findViewById(R.id.legendCurrencyCircle);
                        final TTFTextView legendCurrencyName = (TTFTextView) view.findViewById(R.id.legendCurrencyName);

                        // 设置每个币种对应图示的颜色
                        legendCurrencyName.setText(chartInfo.unit);
                        switch (colorIndex) {
                            case 0:
                                legendCircle.setBackgroundResource(R.drawable.legend_price_circle);
                                break;
                            case 1:
                                legendCircle.setBackgroundResource(R.drawable.legend_hashrate_circle);
                                break;
                            case 2:
                                legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_3);
                                break;
                            case 3:
                                legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_4);
                                break;
                        }

                        legendLayout.addView(view);
                    }
                }

                // Per point the stale rate, delay rate and actual hashrate are collected, and the
                // maxima of the first two decide the secondary axis label below.
                ArrayList rejectedData = new ArrayList();
                ArrayList delayData = new ArrayList();
                ArrayList priceData = new ArrayList();

                double maxRejectedValue = 0;
                double maxDelayValue = 0;
                for (int i = 0; i < points.size(); i++) {
                    HashratePoint point = (HashratePoint) points.get(i);
                    double rejectedValue = point.staleRate;
                    rejectedData.add(rejectedValue);

                    if (rejectedValue > maxRejectedValue) {
                        maxRejectedValue = rejectedValue;
                    }

                    double delayValue = point.delayRate;
                    delayData.add(delayValue);

                    if (delayValue > maxDelayValue) {
                        maxDelayValue = delayValue;
                    }

                    double priceValue = point.actualHashrate;
                    priceData.add(priceValue);
                }

                // Axis label choice: both maxima positive gives the rejected-and-delay name, only
                // rejected the rejected name, only delay the delay name, and neither hides the
                // label.
                if (maxRejectedValue > 0) {
                    this.rejectedYAxisText.setVisibility(View.VISIBLE);

                    if (maxDelayValue > 0) {
                        this.rejectedYAxisText.setText(ResourceUtils.getString(appContext, R.string.Rejected_Delay_YAxis_Name));
                    } else {
                        this.rejectedYAxisText.setText(ResourceUtils.getString(appContext, R.string.Rejected_YAxis_Name));
                    }
                } else if (maxDelayValue > 0) {
                    this.rejectedYAxisText.setVisibility(View.VISIBLE);
                    this.rejectedYAxisText.setText(ResourceUtils.getString(appContext, R.string.Delay_YAxis_Name));
                } else {
                    this.rejectedYAxisText.setVisibility(View.GONE);
                }

                // The tag holds the sum of both maxima as the Float ChartSwitchListener reads, so 0
                // means neither series has data.
                this.rejectedYAxisText.setTag((float) (maxRejectedValue + maxDelayValue));

                // The hashrate label computed above is passed as the chart's unit text together
                // with the three secondary series.
                this.hashRateChart.setData(labels, series, hashText, rejectedData, delayData, priceData, true);

                // A pending profit-ratio reload takes priority; otherwise, when the earnings chart
                // is the selected view, it is rebuilt from the cached earnings lists and style.
                if (this.tipsVisible) {
                    this.tipsVisible = false;
                    this.presenter.loadProfitRatio();
                } else if (this.chartSwitchButton.getVisibility() == View.VISIBLE && "earnings".equals(this.chartSwitchButton.getTag())) {
                    this.earningsChart.buildChart(this.earningsDataList, this.earningsLabelList, this.chartStyle);
                }
            }

            // The applied-VIP flag is reset on every bind, so the VIP button's "already applied"
            // toast only shows until the next account bind.
            SettingsPrefs.putBoolean("is_applied_vip", false);
            // The one-time hashrate switch hint appears only while its flag is set, the view
            // exists and the fragment is not in pool mode.
            if (shouldShowOnceTips && hashrateSwitchTips != null && !isPoolMode) {
                hashrateSwitchTips.setVisibility(View.VISIBLE);
            }
        } else {
            // With no account, every figure is zeroed, the payout rows are removed and a flat
            // placeholder is charted.
            this.totalHashRateNumber.animateValue(2, "0");
            this.accountDescView.setText("");
            this.hashRate15mNumber.animateValue(2, "0");
            this.accountDisplayName.setText("");

            if (this.payoutLayout != null && this.payoutLayout.getChildCount() > 0) {
                this.payoutLayout.removeAllViews();
            }

            if (this.payoutCalculatingLayout != null && this.payoutCalculatingLayout.getChildCount() > 0) {
                this.payoutCalculatingLayout.removeAllViews();
            }

            this.acceptedNumber.animateValue(0, "0");
            this.rejectedNumber.animateValue(0, "0");
            this.hashRateValueText.setText("");

            labels.clear();
            series.clear();

            // Placeholder series: five empty labels and five zeros in a white line, with a zero
            // secondary series and an empty label, so the chart keeps its shape with no data.
            final ChartRenderInfo chartInfo = new ChartRenderInfo();
            chartInfo.label = "";
            chartInfo.unit = "";
            chartInfo.index = ChainedCalcUtils.getColor(R.color.chart_line_color_white);
            final ArrayList values = new ArrayList();
            final ArrayList valueArr = new ArrayList();
            for (int i = 0; i < 5; i++) {
                labels.add("");
                values.add(zero);
                valueArr.add(zero);
            }
            chartInfo.points = values;

            series.add(chartInfo);

            this.rejectedYAxisText.setVisibility(View.GONE);
            // Tag 0f matches the convention used for real data, where 0 means no rejected or delay
            // values.
            this.rejectedYAxisText.setTag(0f);
            this.hashRateChart.setData(labels, series, "", valueArr, null, null, true);

            SettingsPrefs.putBoolean("is_applied_vip", false);
        }
    }

    /**
     * Applies a coin choice to the header, the chart tabs and the saved preferences. If the coin's
     * display code already matches the shown name it returns at once, so no preference is
     * rewritten and no announcement reload is queued.
     */
    public final void switchCurrency(CurrencyItem coin) {
        if (this.coinNameText.getText().toString().equals(coin.getDisplay_code())) {
            return;
        }

        // A resource ID of -1 means the icon has no bundled drawable and is loaded from the coin's
        // image URL.
        if (coin.getResourceID() == -1) {
            ImageLoader.loadImage(this.appContext, coin.getImageUrl(), coinIcon);
        } else {
            coinIcon.setImageResource(coin.getResourceID());
        }

        this.coinNameText.setText(coin.getDisplay_code());

        // The marquee is hidden and the scroll range reset to baseScrollY right away;
        // announcementPending makes the next account bind fetch the new coin's announcements.
        marqueeLayout.setVisibility(View.GONE);
        this.announcementView.stopScroll();
        this.scrollableLayout.setMaxScrollY(baseScrollY);

        this.announcementPending = true;

        // Coins with an online-worker chart show the bar/line tabs and keep whichever chart is
        // visible, restyling the tabs and duration labels to match. Other coins show the line
        // chart container, hide the tabs and force the bar chart with real-time/1-day labels.
        if (coin.isSupport_online_worker_chart()) {
            this.lineChartContainer.setVisibility(View.GONE);
            this.barChartTab.setVisibility(View.VISIBLE);
            this.lineChartTab.setVisibility(View.VISIBLE);

            if (this.barChart.getVisibility() == View.VISIBLE) {
                this.chartSwitchView.setButtonTexts(ResourceUtils.getString(hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Day));
                this.barChart.setVisibility(View.VISIBLE);
                this.lineChart.setVisibility(View.GONE);

                // 柱形图模式
                this.barChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
                this.lineChartTab.setBackgroundResourceForAutoTheme(0);
                this.barChartTab.setTextColorById(R.color.pool_text_color_select);
                this.lineChartTab.setTextColorById(R.color.pool_text_color_light);
                this.barChartTab.applySelectedStyle();
                this.lineChartTab.applyNormalStyle();
            } else {
                this.chartSwitchView.setButtonTexts(ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Hour), ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Day));
                this.barChart.setVisibility(View.GONE);
                this.lineChart.setVisibility(View.VISIBLE);

                this.barChartTab.setBackgroundResourceForAutoTheme(0);
                this.lineChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
                this.barChartTab.setTextColorById(R.color.pool_text_color_light);
                this.lineChartTab.setTextColorById(R.color.pool_text_color_select);
                this.barChartTab.applyNormalStyle();
                this.lineChartTab.applySelectedStyle();
            }

        } else {
            this.lineChartContainer.setVisibility(View.VISIBLE);
            this.barChartTab.setVisibility(View.GONE);
            this.lineChartTab.setVisibility(View.GONE);

            this.chartSwitchView.setButtonTexts(ResourceUtils.getString(hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Day));
            this.barChart.setVisibility(View.VISIBLE);
            this.lineChart.setVisibility(View.GONE);
        }

        // Preferences are written last. current_coin is lower-cased with an English locale. The
        // index call takes the value first and the key second. The unit and scale are read back by
        // bindCoinDetail, the index by onHiddenChanged.
        SettingsPrefs.putString("current_coin", coin.getCurrency().toLowerCase(Locale.ENGLISH));
        SettingsPrefs.putString("current_coin_display_name", coin.getDisplay_code());

        SettingsPrefs.putInt(coin.getIndex(), "current_coin_index");

        SettingsPrefs.putString("unit", coin.getUnit());

        SettingsPrefs.putString("scale", coin.getScale());
    }

    /**
     * Slides the duration switch's highlight to x over 200 ms; FadeEndListener receives the end of
     * the animation. Callers pass the button margin for the real-time button, and the margin plus
     * one button width for the day button.
     */
    public final void animateChartIndicator(float x) {

        if (animating) {
            return;
        }

        final ViewPropertyAnimator animator = this.chartButtonsBack.animate();
        animator.x(x).setDuration(200L);
        animator.setListener(new FadeEndListener(this, 5));
        animator.start();
    }

    /**
     * Dismisses the currency dialog if one was created, and hides the drawer mask when the left
     * drawer's x is negative.
     */
    public final void hideOverlays() {
        if (this.currencyDialog != null) {
            this.currencyDialog.dismiss();
        }
        DrawerRootLayout leftLayout = this.drawerLayout;
        if (leftLayout.getLeftDrawer().getX() < 0.0f) {
            leftLayout.hideMask();
        }
    }

    /**
     * The VIP content, apply layout and button start hidden until updateNotice decides which to
     * show; the currency load is started with the loading dialog visible.
     */
    public final void onViewsReady() {
        showLoadingDialog();
        this.vipContentLayout.setVisibility(View.GONE);
        this.vipApplyLayout.setVisibility(View.GONE);
        this.vipApplyButton.setVisibility(View.GONE);

        this.presenter.loadSupportedCurrencies();
    }

    public final void showLineChartData(ArrayList chartInfos) {
        if (null != chartInfos) {
            this.chartDurationSwitch.setVisibility(View.VISIBLE);
            this.lineChart.setData(chartInfos);
        } else {
            this.chartDurationSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the coin list JSON array into VibrateEvent items, marks the first as selected and
     * binds its details. The drawer list is re-filtered and the account list expanded before
     * anything is parsed.
     */
    public final void loadCoinList(String jsonString) {
        this.drawerLayout.getLeftDrawer().filterList();
        this.accountListAdapter.setExpanded(true);

        // Null, empty or two-character input such as "[]" counts as no coins: the outer scroll
        // range drops to 0, every detail row is hidden and coinList keeps its old entries.
        if (TextUtils.isEmpty(jsonString) || jsonString.length() <= 2) {
            // 币种列表为空
            scrollableLayout.setMaxScrollY(0);
            netHashRateItem.setVisibility(View.GONE);
            networkHashrateLayout.setVisibility(View.GONE);
            difficultyItem.setVisibility(View.GONE);
            shardDifficultyItem.setVisibility(View.GONE);
            dsDifficultyItem.setVisibility(View.GONE);
            nextDiffItem.setVisibility(View.GONE);
            nextDiffTimeItem.setVisibility(View.GONE);
            dailyRevenueItem.setVisibility(View.GONE);
            coinPriceItem.setVisibility(View.GONE);
            poolHashRateItem.setVisibility(View.GONE);
            minPayoutItem.setVisibility(View.GONE);
            paymentTimeItem.setVisibility(View.GONE);
            multiCoinLayout.setVisibility(View.GONE);
            miningAddressSwitch.setVisibility(View.GONE);
            return;
        }

        // coinList belongs to coinAdapter, so it is cleared in place and the adapter is notified
        // after refilling.
        this.coinList.clear();

        VibrateEvent coinItem;
        try {
            final JSONArray jsonArray = new JSONArray(jsonString);
            for (int index = 0; index < jsonArray.length(); ++index) {
                coinItem = new VibrateEvent();
                final JSONObject obj = jsonArray.optJSONObject(index);
                // Missing keys fall back to "" for strings, 0 for numbers and false for flags,
                // except amount_precision, which defaults to 8.
                coinItem.currencyCode = obj.optString("currency_code", "");
                coinItem.displayCode = obj.optString("display_code", "");
                coinItem.hashrateLast24h = obj.optDouble("network_hashrate_double_last24h", 0);
                coinItem.estimatedProfit = obj.optDouble("estimated_profit", 0);
                coinItem.hashrateLast168h = obj.optDouble("network_hashrate_double_last168h", 0);
                final double priceLess = obj.optDouble("price_less", 0);
                final double estimatedProfitLess = obj.optDouble("estimated_profit_less", 0);
                final String tutorialUrl = obj.optString("tutorial_url", "");
                coinItem.price = obj.optDouble("price", 0);
                final String unit = obj.optString("unit", "");
                final double mortgageRatio = obj.optDouble("mortgage_ratio", 0);
                final String mortgageAddress = obj.optString("mortgage_addr", "");
                coinItem.hashrateLast72h = obj.optDouble("network_hashrate_double_last72h", 0);
                coinItem.difficulty = obj.optDouble("difficulty", 0);
                coinItem.sliceDifficulty = obj.optDouble("slice_difficulty", 0);
                coinItem.dsDifficulty = obj.optDouble("ds_difficulty", 0);
                final double usdCny = obj.optDouble("usd_cny", 0);
                coinItem.remainMinutes = obj.optDouble("diff_adj_remain_minutes_value", 0);
                coinItem.networkHashrate = obj.optDouble("network_hashrate", 0);

                coinItem.currencyPrice = obj.optDouble("currency_price", 0);
                coinItem.estimatedNextDifficulty = obj.optDouble("diff_adj_estimated_next", 0);
                coinItem.scale = obj.optString("scale", "");
                coinItem.nextDiffTips = obj.optString("diff_adj_estimated_next_tips", "");
                coinItem.rateType = obj.optString("rate_type", "");
                coinItem.payoutThreshold = obj.optString("payout_threshold", "");
                coinItem.supportsCustomPayoutThreshold = obj.optBoolean("support_custom_payout_threshold_value", false);
                coinItem.hashrate = obj.optDouble("hashrate", 0);
                final double rate = obj.optDouble("rate", 0);
                coinItem.addresses = obj.optString("addrs", "");
                coinItem.payoutTimeTip = obj.optString("payout_time_tip", "");
                coinItem.estimatedProfitTip = obj.optString("estimated_profit_tip", "");
                coinItem.canChangePayoutThreshold = obj.optBoolean("can_change_payout_threshold", false);
                coinItem.amountPrecision = obj.optInt("amount_precision", 8);
                coinItem.extraCoinData = obj.optString("extra_coin_data", "");

                // multi coin data
                final ArrayList list = new ArrayList<>();
                // Each "extra_coins" entry becomes a MiningCoinInfo whose profit and price default
                // to -1 rather than 0; without that array extraCoins is null, which bindCoinDetail
                // checks.
                final JSONArray multiArray = obj.optJSONArray("extra_coins");
                if (multiArray != null) {
                    for (int i = 0; i < multiArray.length(); i++) {
                        final JSONObject multiObj = multiArray.optJSONObject(i);
                        final String currency = multiObj.optString("currency", "");
                        final String displayCode = multiObj.optString("display_code", "");
                        final double profit = multiObj.optDouble("estimated_profit", -1);
                        final double price = multiObj.optDouble("price", -1);
                        final String payoutThreshold = multiObj.optString("payout_threshold", "");

                        final MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                        miningCoinInfo.setCurrency(currency);
                        miningCoinInfo.setDisplay_code(displayCode);
                        miningCoinInfo.setEstimated_profit(profit);
                        miningCoinInfo.setPrice(price);
                        miningCoinInfo.setPayout_threshold(payoutThreshold);

                        list.add(miningCoinInfo);
                    }
                    coinItem.extraCoins = list;
                } else {
                    coinItem.extraCoins = null;
                }

                this.coinList.add(coinItem);
                this.morePortAddress = obj.optString("more_port_address", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With at least one coin, the first is marked selected and bound to the detail rows; the
        // multi-coin section is shown only when there are two or more.
        if (this.coinList.size() > 0) {
            ((VibrateEvent) this.coinList.get(0)).selected = true;
            coinAdapter.notifyDataSetChanged();

            // 以下显示币种详情
            coinItem = (VibrateEvent) this.coinList.get(0);
            bindCoinDetail(coinItem);

            if (this.coinList.size() > 1) {
                multiCoinLayout.setVisibility(View.VISIBLE);
            } else {
                multiCoinLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets both scroll limits. baseScrollY is computed once, as the top layout's height plus 4dp,
     * and cached, so later height changes don't move it. A 600 px top layout at density 3 gives
     * 612 px.
     */
    public final void updateScrollBounds() {
        int maxScrollY = this.baseScrollY;
        if (maxScrollY == 0) {
            maxScrollY = this.topLayout.getHeight() + DensityUtils.dpToPx(this.appContext, 4.0f);
            this.baseScrollY = maxScrollY;
        }
        this.scrollableLayout.setMaxScrollY(maxScrollY);
        float y = this.topLayout.getY();
        int height = this.headerLayout.getHeight();
        // space left below the header on screen
        float offset = this.bottomOffset = this.screenHeight - y - height;
        int secondMaxScrollY = (int) (this.bottomPadding - offset);
        int clamped = secondMaxScrollY < 0 ? 0 : secondMaxScrollY;
        this.scrollableChildLayout.setMaxScrollY(clamped);
    }

    /**
     * Fills the pool-info rows from one parsed coin. The unit and hashrate suffix come from
     * preferences written by switchCurrency, and money values are converted with the formatter's
     * exchange rate and symbol.
     */
    public final void bindCoinDetail(VibrateEvent coin) {
        ImageLoader.toDisplayCode(coin.currencyCode);
        String displayCode = ImageLoader.toDisplayCode(coin.displayCode);
        String scale = coin.scale;
        int visibility = this.marqueeLayout.getVisibility();
        ScrollableLayout scrollLayout = this.scrollableLayout;
        int baseY = this.baseScrollY;
        // Restores the outer scroll range, adding the 35dp marquee strip only while the marquee is
        // visible, as showAnnouncements does.
        if (visibility == View.VISIBLE) {
            scrollLayout.setMaxScrollY(DensityUtils.dpToPx(this.appContext, 35.0f) + baseY);
        } else {
            scrollLayout.setMaxScrollY(baseY);
        }
        this.miningAddressSwitch.showAddresses(0, SettingsPrefs.getString("current_coin"), coin.addresses);
        double difficulty = coin.difficulty;
        double nextDifficulty = coin.estimatedNextDifficulty;
        String difficultyText;
        // Difficulties not above 0 produce an empty text; positive ones are split into number and
        // scale parts joined by a space.
        if (difficulty > 0.0) {
            String[] parts = HashrateFormatter.splitScaled(difficulty);
            difficultyText = parts[0] + " " + parts[1];
        } else {
            difficultyText = "";
        }
        String nextDiffTips = coin.nextDiffTips;
        double remainMinutes = coin.remainMinutes;
        String remainTime = DateFormatter.formatRemainMinutes(this.appContext, remainMinutes);
        String currencySymbol = HashrateFormatter.currencySymbol();
        double exchangeRate = HashrateFormatter.exchangeRate();
        String priceValue = HashrateFormatter.toPlainString(coin.price);
        String revenueText;
        // A plain-string price of "0" leaves the revenue text empty. Otherwise revenue is price
        // times exchange rate plus, for each extra coin, profit times price times exchange rate.
        // Price 2 at rate 7 is 14; one extra coin with profit 0.5 and price 10 adds 35, giving 49.
        if ("0".equals(priceValue)) {
            revenueText = "";
        } else {
            try {
                double revenue = Double.parseDouble(priceValue) * exchangeRate;
                ArrayList extras = coin.extraCoins;
                if (extras != null && extras.size() > 0) {
                    for (int i = 0; i < extras.size(); i++) {
                        MiningCoinInfo extra = (MiningCoinInfo) extras.get(i);
                        revenue = extra.getEstimated_profit() * extra.getPrice() * exchangeRate + revenue;
                    }
                }
                revenueText = currencySymbol + " " + HashrateFormatter.formatMoney(revenue);
            } catch (Exception e) {
                e.printStackTrace();
                revenueText = "";
            }
        }
        ArrayList extraCoins = coin.extraCoins;
        // With extra coins the money text is only prefixed with a space. Otherwise a positive
        // estimated profit is shown in coin units, alone when there is no money value or joined to
        // it with "≈".
        if (extraCoins != null && extraCoins.size() > 0) {
            revenueText = " ".concat(revenueText);
        } else {
            double profit = coin.estimatedProfit;
            if (profit > 0.0) {
                int digits = HashrateFormatter.decimalPlaces(profit, coin.amountPrecision);
                if (TextUtils.isEmpty(revenueText)) {
                    revenueText = HashrateFormatter.formatProfit(profit, digits) + " " + displayCode;
                } else {
                    revenueText = StringUtils.joinWith(displayCode, " \u2248 ", revenueText,
                            new StringBuilder().append(HashrateFormatter.formatProfit(profit, digits)).append(" "));
                }
            }
        }
        String currencyPrice = HashrateFormatter.toPlainString(coin.currencyPrice);
        String coinPriceText;
        // Coin price uses the same "0" rule and exchange rate as revenue, so a zero or unparsable
        // price shows an empty row.
        if (!"0".equals(currencyPrice)) {
            try {
                coinPriceText = currencySymbol + " " + HashrateFormatter.formatMoney(Double.parseDouble(currencyPrice) * exchangeRate);
            } catch (Exception e) {
                e.printStackTrace();
                coinPriceText = "";
            }
        } else {
            coinPriceText = "";
        }
        double networkHashrate = coin.networkHashrate;
        double poolHashrate = coin.hashrate;
        StringBuilder payoutBuilder = new StringBuilder();
        String payoutThreshold = coin.payoutThreshold;
        // Payout text is "threshold code", and when extraCoinData is "complete_data" each extra
        // coin adds " | threshold code", for example "0.1 A | 5 B". An empty main threshold leaves
        // the whole text empty.
        if (!TextUtils.isEmpty(payoutThreshold)) {
            StringUtils.appendTo(payoutThreshold, " ", displayCode, payoutBuilder);
            if ("complete_data".equals(coin.extraCoinData)) {
                ArrayList extras = coin.extraCoins;
                if (extras != null && extras.size() > 0) {
                    for (int i = 0; i < coin.extraCoins.size(); i++) {
                        MiningCoinInfo extra = (MiningCoinInfo) coin.extraCoins.get(i);
                        payoutBuilder.append(" | ");
                        payoutBuilder.append(extra.getPayout_threshold());
                        payoutBuilder.append(" ");
                        payoutBuilder.append(extra.getDisplay_code());
                    }
                }
            }
        }
        this.difficultyItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Current_Difficulty), 0, difficultyText, false);
        // The next difficulty is shown only with tips text. The color span starts one character
        // after the number text, at the opening parenthesis: for "1.2 T (up 3%)" the number part
        // has length 5, so the span runs from 6 to the end.
        if (!TextUtils.isEmpty(nextDiffTips)) {
            String[] parts = HashrateFormatter.splitScaled(nextDifficulty);
            String nextText = parts[0] + " " + parts[1];
            String fullText = nextText + " " + "(" + nextDiffTips + ")";
            int changedColor = R.color.difficulty_changed;
            SpannableString spanned = StringUtils2.colorSpan(fullText, nextText.length() + 1, fullText.length(), changedColor);
            this.nextDiffItem.setSpannableItem(spanned, ResourceUtils.getString(requireContext(), R.string.Coin_Detail_Next_Diff));
        } else {
            this.nextDiffItem.setVisibility(View.GONE);
        }
        this.nextDiffTimeItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_Detail_Next_Diff_Time), 0, remainTime, false);
        double sliceDifficulty = coin.sliceDifficulty;
        String sliceText;
        if (sliceDifficulty > 0.0) {
            String[] parts = HashrateFormatter.splitScaled(sliceDifficulty);
            sliceText = parts[0] + " " + parts[1];
        } else {
            sliceText = "";
        }
        this.shardDifficultyItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Shard_Difficulty), 0, sliceText, false);
        double dsDifficulty = coin.dsDifficulty;
        String dsText;
        if (dsDifficulty > 0.0) {
            String[] parts = HashrateFormatter.splitScaled(dsDifficulty);
            dsText = parts[0] + " " + parts[1];
        } else {
            dsText = "";
        }
        this.dsDifficultyItem.updateItem(ResourceUtils.getString(requireContext(), R.string.DS_Difficulty), 0, dsText, false);
        // Pool mode hides daily revenue. Otherwise a non-empty scale replaces "*" in the per-unit
        // label, and the estimated-profit tip is attached so itemEarningsPerDay can show it on
        // tap.
        if (this.isPoolMode) {
            this.dailyRevenueItem.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(scale)) {
                this.dailyRevenueItem.setItemWithTips(0, ResourceUtils.getString(requireContext(), R.string.Daily_Revenue), revenueText, coin.estimatedProfitTip);
            } else {
                this.dailyRevenueItem.setItemWithTips(0, ResourceUtils.getString(requireContext(), R.string.Daily_Revenue_Per_X).replace("*", scale), revenueText, coin.estimatedProfitTip);
            }
        }
        this.coinPriceItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_Price), 0, coinPriceText, false);
        String unit = SettingsPrefs.getString("unit");
        // "hash" in the saved unit is shortened to "H" before it is appended to the network and
        // pool hashrates.
        if (unit.contains("hash")) {
            unit = unit.replace("hash", "H");
        }
        String[] netParts = HashrateFormatter.splitScaled(networkHashrate);
        String netText = netParts[0] + " " + netParts[1];
        // Unit and suffix are appended only when the split text is not blank, and the network row
        // is shown only for a non-zero hashrate.
        if (!TextUtils.isEmpty(netText.trim())) {
            netText = new StringBuilder(netText).append(unit).append(ImageLoader.hashrateSuffix()).toString();
        }
        if (!TextUtils.isEmpty(netText) && networkHashrate != 0.0) {
            this.networkHashrateLayout.setVisibility(View.VISIBLE);
            this.netHashRateItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Net_HashRate), 0, netText, false);
        } else {
            this.networkHashrateLayout.setVisibility(View.GONE);
        }
        NetworkHashrateDialog popup = this.networkHashratePopup;
        // The popup keeps formatted 24-hour, 72-hour and 168-hour network hashrates so it can show
        // them when opened from the network row.
        if (popup != null) {
            double last24h = coin.hashrateLast24h;
            double last72h = coin.hashrateLast72h;
            double last168h = coin.hashrateLast168h;
            popup.lastDayHashrate = NetworkHashrateDialog.formatHashrate(unit, last24h);
            popup.lastThreeDaysHashrate = NetworkHashrateDialog.formatHashrate(unit, last72h);
            popup.lastWeekHashrate = NetworkHashrateDialog.formatHashrate(unit, last168h);
        }
        String[] poolParts = HashrateFormatter.splitScaled(poolHashrate);
        String poolText = poolParts[0] + " " + poolParts[1];
        if (!TextUtils.isEmpty(poolText.trim())) {
            poolText = new StringBuilder(poolText).append(unit).append(ImageLoader.hashrateSuffix()).toString();
        }
        // A pool hashrate of exactly 0 shows an empty value instead of a scaled zero.
        if (poolHashrate == 0.0) {
            this.poolHashRateItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_List_Pool_HashRate), 0, "", false);
        } else {
            this.poolHashRateItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_List_Pool_HashRate), 0, poolText, false);
        }
        // The payout row label depends on the coin: a custom-threshold label, a default-threshold
        // label when the threshold can be changed, and the plain threshold label otherwise. The
        // value text is the same in all three cases.
        if (coin.supportsCustomPayoutThreshold) {
            this.minPayoutItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Minimum_Payout_Label), 0, payoutBuilder.toString(), false);
        } else {
            if (coin.canChangePayoutThreshold) {
                this.minPayoutItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Payout_Threshold_Default), 0, payoutBuilder.toString(), false);
            } else {
                this.minPayoutItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_Detail_Payout_Threshold), 0, payoutBuilder.toString(), false);
            }
        }
        this.paymentTimeItem.updateItem(ResourceUtils.getString(requireContext(), R.string.Coin_Detail_Payment_Time), 0, coin.payoutTimeTip, false);
    }

    /**
     * A non-blank entry is shown as the VIP address and hides the apply views. Otherwise the
     * address block is hidden and, outside pool mode, the apply views appear only for the "zh-CN"
     * language tag; in pool mode they keep their current visibility.
     */
    public final void updateNotice(String entry) {
        if (!StringUtils2.isBlank(entry) && entry.length() > 0) {
            this.vipContentLayout.setVisibility(View.VISIBLE);
            this.vipAddressText.setText(entry);
            this.vipApplyLayout.setVisibility(View.GONE);
            this.vipApplyButton.setVisibility(View.GONE);
        } else {
            this.vipContentLayout.setVisibility(View.GONE);
            if (!isPoolMode) {
                if ("zh-CN".equals(SettingsPrefs.getLanguageTag())) {
                    this.vipApplyLayout.setVisibility(View.VISIBLE);
                    this.vipApplyButton.setVisibility(View.VISIBLE);
                } else {
                    this.vipApplyLayout.setVisibility(View.GONE);
                    this.vipApplyButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code changeCoinButton uses when opening the currency picker, so only
        // that result is handled here.
        if (requestCode != 1000) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A picked coin comes back as a serialized "currency" extra and takes the same
                // path as tapping a coin in the currency list.
                CurrencyItem coin = (CurrencyItem) data.getSerializableExtra("currency");

                this.onCurrencyClicked(coin, coin.getIndex());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Kept for resource, density and toast calls made later, including from posted tasks.
        this.appContext = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.mine_fragment, container, false);

        // defer main body loading
        final View rootView = this.rootView.findViewById(R.id.rootView);
        rootView.post(new BindAndDispatchTask(20, this, rootView));

        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissLoadingDialog();

        if (this.coinDialog != null) {
            // The vibration is cancelled on pause, together with the loading dialog, so neither
            // keeps running while the fragment is in the background.
            final Vibrator vibrator = (Vibrator) this.coinDialog.target;
            if (vibrator != null) {
                vibrator.cancel();
            }
        }

    }

    @Override
    public final void onCurrencyClicked(CurrencyItem selectedCurrency, int currencyIndex) {

        // Overlays are closed first. "auto-equihash" with auto switching disabled opens the notice
        // dialog holding the chosen coin instead of switching; any other coin switches at once and
        // posts follow-up task 0 after 300 ms.
        this.hideOverlays();
        if ("auto-equihash".equalsIgnoreCase(selectedCurrency.getCurrency().toLowerCase(Locale.ENGLISH))
                && !SettingsPrefs.getBoolean("enable_auto_switch")) {
            NoticeDialog dialog = this.coinSwitchDialog;
            dialog.currencyItem = selectedCurrency;
            dialog.show();
            return;
        }

        this.switchCurrency(selectedCurrency);
        new Handler().postDelayed(new MineFragmentRunnable(this, 0), 300L);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {

        // Only becoming visible reloads; with no currencies loaded yet it returns before touching
        // the account list expansion below.
        if (!hidden) {
            if (this.currencyList == null || this.currencyList.size() == 0) {
                return;
            }
            int savedIndex = SettingsPrefs.getInt("current_coin_index");
            // An index saved for a longer list falls back to 0, so a saved index of 5 with three
            // currencies selects the first.
            int index = savedIndex >= this.currencyList.size() ? 0 : savedIndex;

            this.switchCurrency((CurrencyItem) this.currencyList.get(index));

            // Task 1 is posted on the inner scroll layout after 100 ms; the chart state checks
            // below run first.
            this.scrollableChildLayout.postDelayed(new MineFragmentRunnable(this, 1), 100L);

            if (this.chartSwitchButton.getVisibility() == View.VISIBLE &&
                    "earnings".equals(this.chartSwitchButton.getTag())) {

                // A different saved account while the earnings chart is showing makes the next
                // account bind reload the profit ratio instead of redrawing cached earnings.
                this.tipsVisible = !SettingsPrefs.getString("account_name")
                        .equals(this.accountNameText.getText().toString());
            }

            HomepageDataLoader loader = this.presenter;
            // Cache table names are rebuilt for the current coin and user. The refresh flag forces
            // a network reload; otherwise both tables must exist to load from cache, or the reload
            // goes to the network.
            loader.currencyCode = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
            loader.poolTableName = "homepage_pool_" + loader.currencyCode;
            loader.userTableName = "homepage_" + SettingsPrefs.getString("userName") + "_" + loader.currencyCode;
            if (SettingsPrefs.getBoolean("pool_need_refresh")) {
                loader.showLoading();
                loader.loadSupportedCurrencies();
            } else if (loader.dbHelper.tableExists(loader.poolTableName) && loader.dbHelper.tableExists(loader.userTableName)) {
                // both pages are cached, show them without a network load
                loader.loadFromCache(true);
            } else {
                loader.showLoading();
                loader.loadSupportedCurrencies();
            }
        }

        // Account list expansion follows visibility on both show and hide, as long as there are
        // accounts to list.
        if (this.coinItemList != null && this.coinItemList.size() > 0) {
            this.accountListAdapter.setExpanded(!hidden);
        }
    }

    @Override
    public final void onClick(View v) {
        Intent intent;

        if (v.getId() == R.id.btnAllAccounts) {
            intent = new Intent(this.hostActivity, AllAccountsActivity.class);
            // The all-accounts screen reuses the column titles shown on this page when they are
            // non-empty.
            if (this.todayPaidText != null && !TextUtils.isEmpty(this.todayPaidText.getText())) {
                intent.putExtra("today_paid_title", this.todayPaidText.getText().toString());
            }
            if (this.todayValueText != null && !TextUtils.isEmpty(this.todayValueText.getText())) {
                intent.putExtra("value_today_title", this.todayValueText.getText().toString());
            }
            startActivityWithAnim(intent);
        } else if (v.getId() == R.id.btnSwitchEarningsChart) {
            this.chartPopupMenu.showAsDropDown(this.chartSwitchButton, 0, DensityUtils.dpToPx(hostActivity, 5f));
        } else if (v.getId() == R.id.miningTodayTitleLayout) {
            // The mining-today and earnings-last-day titles show their tip in MainActivity's toast
            // view only while their arrow is visible, which marks that a tip exists.
            if (this.miningTodayArrow.getVisibility() == View.VISIBLE) {
                String tips = this.miningTodayKey;
                Activity activity = this.hostActivity;
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.toastView.showText(tips);
                    ViewUtils.showView(mainActivity.toastTransBg);
                }
            }
        } else if (v.getId() == R.id.earningsLastDayTitleLayout) {
            if (this.earningsLastDayArrow.getVisibility() == View.VISIBLE) {
                String tips = this.earningsLastDayTips;
                Activity activity = this.hostActivity;
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.toastView.showText(tips);
                    ViewUtils.showView(mainActivity.toastTransBg);
                }
            }
        } else if (v.getId() == R.id.hashRate15mLayout) {
            // Tapping the hashrate area swaps the 15-minute and 1-hour detail views and replays
            // the count animation of the newly revealed number with its current value and
            // decimals.
            if (this.hashRate15mDetail.getVisibility() == View.VISIBLE) {
                this.hashRate15mDetail.setVisibility(View.INVISIBLE);
                this.hashRate15m1h.setVisibility(View.VISIBLE);
                this.totalHashRateNumber.animateValue(this.totalHashRateNumber.getDecimal(), this.totalHashRateNumber.getCurrentValue());
            } else {
                this.hashRate15mDetail.setVisibility(View.VISIBLE);
                this.hashRate15m1h.setVisibility(View.INVISIBLE);
                this.hashRate15mNumber.animateValue(this.hashRate15mNumber.getDecimal(), this.hashRate15mNumber.getCurrentValue());
            }
        } else if (v.getId() == R.id.hashrateSwitchTips) {
            // Dismissing the hint clears both the field and the preference, so the one-time hint
            // does not return.
            hashrateSwitchTips.setVisibility(View.GONE);
            shouldShowOnceTips = false;
            SettingsPrefs.putBoolean("should_show_once_tips", false);
        } else if (v.getId() == R.id.openAccountButton) {
            this.drawerLayout.openDrawer();
        } else if (v.getId() == R.id.changeCoinButton) {
            intent = new Intent(this.hostActivity, CurrenciesActivity.class);
            startActivityForResultWithAnim(intent, 1000);
        } else if (v.getId() == R.id.chartButtonMin) {
            // Real-time mode does not request new hashrate data; it rebinds the saved account from
            // the presenter's cached accounts, or reloads everything when none are cached.
            this.chartDuration = 0;

            HomepageDataLoader loader = this.presenter;
            loader.mode = 0;
            List accounts = loader.accounts;
            if (accounts == null || accounts.size() == 0) {
                loader.showLoading();
                loader.loadSupportedCurrencies();
            } else {

                // The saved account is looked up by name. No match leaves index 0, and index 0,
                // whether matched or defaulted, also rewrites the saved name to "All".
                int index = 0;

                for (int i = 0; i < loader.accounts.size(); i++) {
                    if (SettingsPrefs.getString("account_name")
                            .equals(((AccountItem) loader.accounts.get(i)).name)) {
                        index = i;
                        break;
                    }
                }

                if (index == 0) {
                    SettingsPrefs.putString("account_name", "All");
                }

                final AccountItem dto = (AccountItem) loader.accounts.get(index);

                loader.mineFragment.bindAccountData(dto);
            }

            // The indicator moves to the first button's margin, and the text colors mark the
            // real-time button as selected.
            float x = ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_back_margin);
            this.animateChartIndicator(x);
            this.chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_normal);
        } else if (v.getId() == R.id.chartButtonDay) {
            // Day mode sets the presenter's mode and asks it for account hashrate data. The
            // indicator moves one button width past the margin: margin 4 px and width 60 px give x
            // 64 px.
            this.chartDuration = 1;
            HomepageDataLoader loader = this.presenter;
            loader.mode = 1;
            loader.loadAccountHashrate();
            float width = ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_width);
            float x = ResourceUtils.getDimension(this.hostActivity, R.dimen.chart_duration_switch_button_back_margin) + width;
            this.animateChartIndicator(x);
            this.chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_normal);
        } else if (v.getId() == R.id.marqueeTextViewLayout) {
            // The announcement screen receives the stored JSON, the wallet status type and the
            // account name and subtitle currently shown.
            intent = new Intent(this.appContext, AnnouncementCurrencyActivity.class);
            intent.putExtra("json_str", this.announcementsJson);
            intent.putExtra("wallet_status", this.walletStatus);
            intent.putExtra("account_name", this.accountNameText.getText().toString());
            intent.putExtra("account_desc", this.accountSubtitleText.getText().toString());
            startActivityWithAnim(intent);
        } else if (v.getId() == R.id.vipAddressText) {
            ClipboardUtils.copy(getActivity(),
                    this.vipAddressText.getText().toString());
        } else if (v.getId() == R.id.networkHashrateLayout) {

            this.networkHashrateArrow.setRotation(-90f);

            // The popup is refreshed before its content view's measured size is read for
            // positioning.
            this.networkHashratePopup.refresh();
            final int contentViewWidth = this.networkHashratePopup.getContentView()
                    .getMeasuredWidth();
            final int contentViewHeight = this.networkHashratePopup.getContentView()
                    .getMeasuredHeight();
            final int[] location = new int[2];
            v.getLocationOnScreen(location);
            int y = location[1];

            int tabHeight = SettingsPrefs.getInt("tabs_height");

            int diff = this.screenHeight - tabHeight;
            int yOffset;

            // open upwards when the popup would run under the tab bar
            if (diff < v.getMeasuredHeight() + y + contentViewHeight - DensityUtils.statusBarHeight(hostActivity)) {
                yOffset = -contentViewHeight - v.getMeasuredHeight();
            } else {
                yOffset = 0;
            }

            // The x offset puts the popup's right edge 16dp in from the network row's right edge.
            int xOffset = this.networkHashrateLayout.getMeasuredWidth()
                    - contentViewWidth - DensityUtils.dpToPx(hostActivity,
                    16.0f);
            this.networkHashratePopup.showAsDropDown(v, xOffset, yOffset);

            // setClickable(false) stops further taps on the network row from reaching this handler
            // after the popup opens.
            this.networkHashrateLayout.setClickable(false);

        } else if (v.getId() == R.id.vipApplyBtn) {
            // The applied flag is reset to false on every account bind, so the toast shows only
            // between an application and the next bind.
            if (SettingsPrefs.getBoolean("is_applied_vip")) {
                AppUtil.showShortToast(appContext,
                        ResourceUtils.getString(requireContext(), R.string.Already_Applied_VIP));
            } else {
                intent = new Intent(this.appContext, VIPActivity.class);
                startActivityWithAnim(intent);
            }
        } else if (v.getId() == R.id.btnHideNoneHashAccount) {
            final Object hasSelected = this.hideNoneHashCheckbox.getTag();
            // A missing tag counts as unchecked, so the first tap checks the box; the tag and the
            // drawable are always changed together.
            if (hasSelected != null && (Boolean) hasSelected) {
                this.hideNoneHashCheckbox.setTag(Boolean.FALSE);
                this.hideNoneHashCheckbox.setStartDrawable(R.drawable.check_box_white_uncheck, 0);
            } else {
                this.hideNoneHashCheckbox.setTag(Boolean.TRUE);
                this.hideNoneHashCheckbox.setStartDrawable(R.drawable.check_box_white_checked, 0);
            }
        } else if (v.getId() == R.id.btnSwitchToBarChart) {
            // Same tab styling as switchCurrency uses for bar mode; the bar chart pairs with
            // real-time/1-day labels before the worker distribution is requested.
            this.barChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
            this.lineChartTab.setBackgroundResourceForAutoTheme(0);
            this.barChartTab.setTextColorById(R.color.pool_text_color_select);
            this.lineChartTab.setTextColorById(R.color.pool_text_color_light);
            this.barChartTab.applySelectedStyle();
            this.lineChartTab.applyNormalStyle();
            this.lineChart.setVisibility(View.GONE);
            this.barChart.setVisibility(View.VISIBLE);
            this.chartSwitchView.setButtonTexts(ResourceUtils.getString(hostActivity, R.string.Chart_Duration_Real_Time), ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Day));
            this.presenter.loadWorkerHashrateDistribution(true);
        } else if (v.getId() == R.id.btnSwitchToLineChart) {
            // Line mode uses 1-hour/1-day labels and requests the worker online chart, mirroring
            // the bar tab above.
            this.barChartTab.setBackgroundResourceForAutoTheme(0);
            this.lineChartTab.setBackgroundResourceForAutoTheme(R.drawable.command_btn_pressed_back);
            this.barChartTab.setTextColorById(R.color.pool_text_color_light);
            this.lineChartTab.setTextColorById(R.color.pool_text_color_select);
            this.barChartTab.applyNormalStyle();
            this.lineChartTab.applySelectedStyle();
            this.lineChart.setVisibility(View.VISIBLE);
            this.barChart.setVisibility(View.GONE);
            this.chartSwitchView.setButtonTexts(ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Hour), ResourceUtils.getString(hostActivity, R.string.Chart_Duration_1_Day));
            this.presenter.loadWorkerOnlineChart(true);
        } else if (v.getId() == R.id.itemEarningsPerDay) {
            // The daily revenue tip set in bindCoinDetail is shown in MainActivity's toast view
            // only when it is non-empty.
            if (!TextUtils.isEmpty(this.dailyRevenueItem.getTipsText())) {
                String tipsText = this.dailyRevenueItem.getTipsText();
                Activity activity = this.hostActivity;
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.toastView.showText(tipsText);
                    ViewUtils.showView(mainActivity.toastTransBg);
                }
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();

        // Overlays are closed on stop only while the currency dialog is showing.
        if (this.currencyDialog != null && this.currencyDialog.isShowing()) {
            this.hideOverlays();
        }
    }

}
