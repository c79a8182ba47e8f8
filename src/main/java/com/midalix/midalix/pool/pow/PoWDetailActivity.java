/*
 * Shows a detail screen for one proof-of-work coin, chosen by the "currency" intent extra.
 * onCreate binds every view, loads label strings and places the animated title layout. It then
 * shows the loading dialog and posts a "powcoininfo" request, whose response goes to a
 * CallbackAdapter2 with code 29. The history chart is fetched separately through loadChart, either
 * when a duration button is tapped or when that method is called directly. refreshEarnings turns a
 * typed hash rate into coin and fiat estimates from state fields such as dailyCoinsBase,
 * coinPrice, unitScale and coinInfoList. onClick routes every registered click by view id to
 * navigation, a vote request, text folding, chart switching or the tip toast.
 */
package com.midalix.midalix.pool.pow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.lineschart.LinesChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ResourceUtils;
import unnamed.CallbackAdapter;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.ScrollListener;
import unnamed.EditTextWatcher;
import unnamed.ToastViewListener;
import unnamed.CallbackDispatcher;
import unnamed.DelegatingListener;
import unnamed.ViewUtils;
import unnamed.CallbackAdapter2;
import unnamed.HashrateFormatter;
import unnamed.DensityUtils;
import unnamed.MiningCoinInfo;

/**
 * The activity is its own OnClickListener, so the single onClick below handles every view that
 * onCreate registers with setOnClickListener(this).
 */
public class PoWDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    public final float scrollFadeFactor = 0.7f;

    /**
     * Set in onCreate to the status bar height plus 50dp; the title currency layout is placed at
     * this Y before any scrolling happens.
     */
    public float titleLayoutOffsetY;

    /**
     * Computed in onCreate as the status bar height plus 9dp.
     */
    public float titleCollapseY;

    public View titleCurrencyLayout;
    public View titleTutorialButton;
    public View titleVoteButton;
    public ImageView titleVoteIcon;
    public TTFTextView titleVoteValueText;
    public View titleAnimateBgView;
    public ImageView titleCurrencyIcon;
    public TTFTextView titleCurrencyNameText;

    /**
     * Starts as "" and is replaced by the "currency" extra when extras exist. It is sent as
     * "currency_code" in the powcoininfo, miningcenterchart and powvote requests.
     */
    public String currencyCode = "";
    /**
     * refreshEarnings shows only the part before the first "-", upper-cased in the English locale;
     * "abc-def" is shown as "ABC".
     */
    public String currencySymbol = "";
    public String fiatCurrencyCode;

    /**
     * refreshEarnings computes coins = dailyCoinsBase × hashRate and fiat = coins × coinPrice ×
     * unitScale. While dailyCoinsBase keeps its default of 0, refreshEarnings returns without
     * changing any text.
     */
    public double coinPrice;
    public double dailyCoinsBase;
    public double unitScale;

    /**
     * When this list is non-null and non-empty, refreshEarnings switches to a fiat total that adds
     * every listed coin to the main coin.
     */
    public ArrayList<MiningCoinInfo> coinInfoList;

    /**
     * Upper bound on the decimal digits shown for the coin amount. Its default of 0 would show
     * whole coins only.
     */
    public int decimalPlaces;

    public SkinCommonView toastViewTransBg;
    public ToastView toastView;
    public SkinImageView dailyEarningsTipsIcon;
    /**
     * The tip icon opens the toast only when this text is non-empty.
     */
    public String dailyEarningsTipText;

    public TTFEditText dailyEarningsHashRateInput;
    public TTFTextView dailyEarningsHashRateUnitText;
    public TTFTextView dailyEarningsCoinsText;
    public TTFTextView dailyEarningsMoneyText;
    public View dailyEarningsLayout;

    /**
     * These three hold colour resource ids from R.color, not resolved colour values.
     */
    public int difficultyChangedColor;
    public int commonRedColor;
    public int commonGreenColor;

    public TTFTextView currencyIntroText;
    public View introSeparatorLine;
    public View showMoreButton;
    public String seeMoreLabel;
    public String foldLabel;
    public TTFTextView showMoreLabel;
    public ImageView showMoreArrowIcon;

    public TTFTextView revenueCompareText;
    public TTFTextView output24hText;
    public TTFTextView algoText;
    public TTFTextView blockDurationText;
    public TTFTextView currentHeightText;
    public TTFTextView blockRewardText;
    public TTFTextView currentDifficultyText;
    public TTFTextView currentDifficultyBottomText;
    public TTFTextView nextDifficultyText;
    public TTFTextView nextDifficultyTimeText;

    public TTFTextView maxSupplyText;
    public TTFTextView remainingSupplyText;
    public TTFTextView circulatingSupplyText;
    public TTFTextView volume24hText;
    public TTFTextView marketCapText;
    public TTFTextView globalCapText;

    public TTFTextView dailyOutputCoinsText;

    public ArcView circulatingRateArc;
    public ArcView turnoverRateArc;
    public ArcView globalCapArc;

    public TTFTextView circulatingRateText;
    public TTFTextView turnoverRateText;

    public TTFTextView currencyPriceText;
    public ImageView priceTrendIcon;
    public TTFTextView priceChangePercentText;

    public TTFTextView priceHigh24hText;
    public TTFTextView priceLow24hText;

    public TTFTextView officialWebsiteText;
    public TTFTextView forumText;
    public TTFTextView blockExplorerText;
    public TTFTextView officialWalletText;
    public TTFTextView thirdPartyWalletText;
    public TTFTextView exchangeWebsite1Text;
    public TTFTextView exchangeWebsite2Text;

    /**
     * Filled once in onCreate from string resources.
     */
    public String circulatingRateEmptyLabel;
    public String circulatingRateLabel;
    public String turnoverRateLabel;
    public String globalShareLabel;
    public String globalShareEmptyLabel;
    public String votingLabel;

    public View tutorialLayout;
    public View tutorialEmptyLabel;
    public View tutorialIcon;
    public TTFTextView minerModel1Text;
    public TTFTextView minerModel2Text;

    /**
     * Raw lists created empty in onCreate; they are shared with the chart callbacks through the
     * activity instance.
     */
    public ArrayList chartSeriesPrice;
    public ArrayList chartSeriesHashRate;
    public ArrayList chartTimestamps;
    public LinesChart historyLinesChart;

    /**
     * These keys are sent as "history_days" in loadChart.
     */
    public final String weekDurationKey = "7d";
    public final String monthDurationKey = "30d";
    /**
     * Starts on the month key so that it matches the initial button colours and indicator position
     * set at the end of onCreate.
     */
    public String selectedDurationKey = monthDurationKey;
    /**
     * Pixel X positions for the sliding duration indicator, converted in onCreate from 2dp (week)
     * and 52dp (month).
     */
    public int weekIndicatorOffset;
    public int monthIndicatorOffset;

    public View chartDurationSelectedBg;
    public TTFTextView chartWeekButton;
    public TTFTextView chartMonthButton;

    public TTFTextView chartLegendPriceLabel;
    public TTFTextView chartLegendHashRateLabel;
    public TTFTextView chartHashRateUnitText;
    public TTFTextView chartPriceUnitText;

    public SkinScrollView scrollView;

    public CallbackHub marketDataCache;

    /**
     * While true, tapping the vote button sends no request; this class never sets it.
     */
    public boolean hasVoted = false;
    public String lastRequestKey = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity must be created before any layout or view lookup.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pow_detail);
        DensityUtils.fitStatusBar(findViewById(R.id.powDetailActivityTitleStatusBarFit));
        DensityUtils.fitStatusBar(findViewById(R.id.powDetailActivityScrollStatusBarFit));

        // Each label is read once here, so the click and display code can reuse the strings
        // without further resource lookups.
        findViewById(R.id.powDetailActivityFinishButton).setOnClickListener(this);
        circulatingRateEmptyLabel = ResourceUtils.getString(this, R.string.PoW_Circulating_Rate_Empty);
        circulatingRateLabel = ResourceUtils.getString(this, R.string.PoW_Circulating_Rate);
        turnoverRateLabel = ResourceUtils.getString(this, R.string.PoW_Turnover_Rate);
        globalShareLabel = ResourceUtils.getString(this, R.string.PoW_Global_Share);
        globalShareEmptyLabel = ResourceUtils.getString(this, R.string.PoW_Global_Share_Empty);
        votingLabel = ResourceUtils.getString(this, R.string.PoW_Voting);
        seeMoreLabel = ResourceUtils.getString(this, R.string.PoW_See_More);
        foldLabel = ResourceUtils.getString(this, R.string.PoW_Fold);
        // Only the ids are stored; a colour is resolved wherever it is applied.
        commonRedColor = R.color.common_red;
        commonGreenColor = R.color.common_green;
        difficultyChangedColor = R.color.difficulty_changed;

        weekIndicatorOffset = DensityUtils.dpToPx(this, 2);
        monthIndicatorOffset = DensityUtils.dpToPx(this, 52);

        titleCurrencyLayout = findViewById(R.id.powDetailActivityTitleCurrencyAnimateLayout);
        // For example, with a 72px status bar and dpToPx returning 150 for 50dp and 27 for 9dp,
        // the layout starts at Y 222 and the collapse value is 99.
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        titleLayoutOffsetY = statusBarHeight + DensityUtils.dpToPx(this, 50);
        titleCollapseY = statusBarHeight + DensityUtils.dpToPx(this, 9);

        // The starting position is set before the scroll listener is attached, so scroll handling
        // begins from this offset.
        titleCurrencyLayout.setY(titleLayoutOffsetY);
        titleAnimateBgView = findViewById(R.id.powDetailActivityTitleAnimateTransBg);
        scrollView = (SkinScrollView) findViewById(R.id.powDetailActivityScrollView);
        scrollView.setOnScrollChangedListener(new ScrollListener(this));

        // The dialog is shown before the extras are read and before the powcoininfo request is
        // sent at the end of onCreate.
        showLoadingDialog();

        Bundle extras = getIntent().getExtras();
        // Without extras, currencyCode stays "" and the requests are still sent with that empty
        // code.
        if (extras != null) {
            this.currencyCode = extras.getString("currency", "");
        }

        titleCurrencyIcon = (ImageView) findViewById(R.id.powDetailActivityTitleCurrencyIcon);
        titleCurrencyNameText = (TTFTextView) findViewById(R.id.powDetailActivityTitleCurrencyName);

        // The lists must exist before any chart response arrives, because loadChart callbacks
        // reach the activity through this instance.
        chartSeriesPrice = new ArrayList();
        chartSeriesHashRate = new ArrayList();
        chartTimestamps = new ArrayList();
        historyLinesChart = (LinesChart) findViewById(R.id.powDetailActivityLinesChart);

        chartDurationSelectedBg = findViewById(R.id.powDetailActivityChartDurationButtonSelectedBg);
        chartWeekButton = (TTFTextView) findViewById(R.id.powDetailActivityChartDurationButtonWeek);
        chartMonthButton = (TTFTextView) findViewById(R.id.powDetailActivityChartDurationButtonMonth);
        chartWeekButton.setOnClickListener(this);
        chartMonthButton.setOnClickListener(this);

        chartLegendPriceLabel = (TTFTextView) findViewById(R.id.powDetailActivityChartLegendPriceLabel);
        chartLegendHashRateLabel = (TTFTextView) findViewById(R.id.powDetailActivityChartLegendHashRateLabel);
        chartHashRateUnitText = (TTFTextView) findViewById(R.id.powDetailActivityChartHashRateUnit);
        chartPriceUnitText = (TTFTextView) findViewById(R.id.powDetailActivityChartPriceUnit);

        titleTutorialButton = findViewById(R.id.powDetailActivityTitleTutorialButton);
        titleVoteButton = findViewById(R.id.powDetailActivityTitleVoteButton);
        titleVoteIcon = (ImageView) findViewById(R.id.powDetailActivityTitleVoteIcon);
        titleVoteValueText = (TTFTextView) findViewById(R.id.powDetailActivityTitleVoteValue);

        dailyEarningsLayout = findViewById(R.id.powDetailActivityDailyEarningsLayout);
        dailyEarningsHashRateInput = (TTFEditText) findViewById(R.id.powDetailActivityDailyEarningsHashRateInput);
        // Each edit of the hash-rate field is handled by an EditTextWatcher created with code 0.
        dailyEarningsHashRateInput.addTextChangedListener(new EditTextWatcher(this, 0));
        dailyEarningsHashRateUnitText = (TTFTextView) findViewById(R.id.powDetailActivityDailyEarningsHashRateUnit);
        dailyEarningsCoinsText = (TTFTextView) findViewById(R.id.powDetailActivityDailyEarningsCoinsNum);
        dailyEarningsMoneyText = (TTFTextView) findViewById(R.id.powDetailActivityDailyEarningsMoney);

        currencyIntroText = (TTFTextView) findViewById(R.id.powDetailActivityCurrencyIntroductoryText);
        // The intro text is registered for clicks, but onClick returns for it without any action.
        currencyIntroText.setOnClickListener(this);
        introSeparatorLine = findViewById(R.id.powDetailActivityCurrencyIntroductoryTextSeparateLine);
        showMoreButton = findViewById(R.id.powDetailActivityButtonShowMore);
        showMoreButton.setOnClickListener(this);
        showMoreLabel = (TTFTextView) findViewById(R.id.powDetailActivityButtonShowMoreLabel);
        showMoreArrowIcon = (ImageView) findViewById(R.id.powDetailActivityButtonShowMoreIcon);

        maxSupplyText = (TTFTextView) findViewById(R.id.powDetailActivityMaxSupplyValue);
        remainingSupplyText = (TTFTextView) findViewById(R.id.powDetailActivityRemainingSupplyValue);
        circulatingSupplyText = (TTFTextView) findViewById(R.id.powDetailActivityCirculatingSupplyValue);

        circulatingRateArc = (ArcView) findViewById(R.id.powDetailActivityCirculatingRateArcView);
        circulatingRateText = (TTFTextView) findViewById(R.id.powDetailActivityCirculatingRateValue);
        volume24hText = (TTFTextView) findViewById(R.id.powDetailActivityVolume24hValue);
        turnoverRateArc = (ArcView) findViewById(R.id.powDetailActivityTurnoverRateArcView);
        turnoverRateText = (TTFTextView) findViewById(R.id.powDetailActivityTurnoverRateValue);

        marketCapText = (TTFTextView) findViewById(R.id.powDetailActivityMarketCapValue);
        globalCapArc = (ArcView) findViewById(R.id.powDetailActivityGlobalCapArcView);
        globalCapText = (TTFTextView) findViewById(R.id.powDetailActivityGlobalCapValue);

        revenueCompareText = (TTFTextView) findViewById(R.id.powDetailActivityRevenueCompareValue);
        algoText = (TTFTextView) findViewById(R.id.powDetailActivityAlgo);
        currentHeightText = (TTFTextView) findViewById(R.id.powDetailActivityCurrentHeight);
        currentDifficultyText = (TTFTextView) findViewById(R.id.powDetailActivityCurrentDifficulty);

        currencyPriceText = (TTFTextView) findViewById(R.id.powDetailActivityCurrencyPriceValue);
        priceTrendIcon = (ImageView) findViewById(R.id.powDetailActivityCurrencyPriceTrendIcon);
        priceChangePercentText = (TTFTextView) findViewById(R.id.powDetailActivityCurrencyPriceChangedPercent);
        priceHigh24hText = (TTFTextView) findViewById(R.id.powDetailActivityCurrencyPriceHigh24h);
        priceLow24hText = (TTFTextView) findViewById(R.id.powDetailActivityCurrencyPriceLow24h);

        officialWebsiteText = (TTFTextView) findViewById(R.id.powDetailActivityOfficialWebSite);
        forumText = (TTFTextView) findViewById(R.id.powDetailActivityForum);
        blockExplorerText = (TTFTextView) findViewById(R.id.powDetailActivityBlockExplorer);
        officialWalletText = (TTFTextView) findViewById(R.id.powDetailActivityOfficialWallet);
        thirdPartyWalletText = (TTFTextView) findViewById(R.id.powDetailActivityThirdPartyWallet);
        exchangeWebsite1Text = (TTFTextView) findViewById(R.id.powDetailActivityExchangeWebsite1);
        exchangeWebsite2Text = (TTFTextView) findViewById(R.id.powDetailActivityExchangeWebsite2);

        // Each link view carries its URL in its tag, and onClick reads that tag.
        officialWebsiteText.setOnClickListener(this);
        forumText.setOnClickListener(this);
        blockExplorerText.setOnClickListener(this);
        officialWalletText.setOnClickListener(this);
        thirdPartyWalletText.setOnClickListener(this);
        exchangeWebsite1Text.setOnClickListener(this);
        exchangeWebsite2Text.setOnClickListener(this);

        tutorialLayout = findViewById(R.id.powDetailActivityTutorialLayout);
        tutorialIcon = findViewById(R.id.powDetailActivityTutorialIcon);
        tutorialEmptyLabel = findViewById(R.id.powDetailActivityTutorialEmptyLabel);

        minerModel1Text = (TTFTextView) findViewById(R.id.powDetailActivityMinerModel1);
        minerModel2Text = (TTFTextView) findViewById(R.id.powDetailActivityMinerModel2);

        output24hText = (TTFTextView) findViewById(R.id.powDetailActivityOutput24h);
        blockDurationText = (TTFTextView) findViewById(R.id.powDetailActivityBlockDuration);
        blockRewardText = (TTFTextView) findViewById(R.id.powDetailActivityBlockReward);
        dailyOutputCoinsText = (TTFTextView) findViewById(R.id.powDetailActivityDailyOutputCoinsNum);
        currentDifficultyBottomText = (TTFTextView) findViewById(R.id.powDetailActivityCurrentDifficultyBottom);
        nextDifficultyText = (TTFTextView) findViewById(R.id.powDetailActivityNextDifficulty);
        nextDifficultyTimeText = (TTFTextView) findViewById(R.id.powDetailActivityNextDifficultyTime);

        titleTutorialButton.setOnClickListener(this);
        titleVoteButton.setOnClickListener(this);
        tutorialLayout.setOnClickListener(this);
        minerModel1Text.setOnClickListener(this);
        // Both miner model views carry a miner id in their tag, which onClick passes to
        // MinerDetailActivity.
        minerModel2Text.setOnClickListener(this);

        dailyEarningsTipsIcon = (SkinImageView) findViewById(R.id.powDetailActivityDailyEarningsTipsIcon);
        dailyEarningsTipsIcon.setOnClickListener(this);
        toastView = (ToastView) findViewById(R.id.powCoinDetailActivityToastView);
        toastView.setActivity(this);
        // The transparent background under the toast is clickable, so a tap outside the toast
        // closes it through onClick.
        toastView.setOnToastViewListener(new ToastViewListener(this));

        toastViewTransBg = (SkinCommonView) findViewById(R.id.powCoinDetailActivityToastViewTransBg);
        toastViewTransBg.setOnClickListener(this);

        // Apply window insets to the scroll view
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, new CallbackAdapter(this, 1));

        // The initial state selects the month view. The 10ms animation moves the indicator to the
        // month offset almost at once, matching selectedDurationKey.
        chartWeekButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
        chartMonthButton.setTextColorById(R.color.chart_switch_button_text_color_select);
        chartDurationSelectedBg.animate().x(monthIndicatorOffset).setDuration(10).start();

        marketDataCache = CallbackHub.getInstance();

        // The coin-info request carries only the currency code; its response is handled by a
        // CallbackAdapter2 with code 29.
        HashMap postData = new HashMap();
        postData.put("currency_code", this.currencyCode);
        ApiClient.request(
                this,
                "powcoininfo",
                postData,
                new CallbackAdapter2(this, 29)
        );
    }

    /**
     * Shows the loading dialog and asks for the chart with a fixed 30-minute interval and the
     * given history_days value, either "7d" or "30d" when called from onClick. The response goes
     * to a CallbackDispatcher with code 2. Each call sends a new request, so repeated taps send
     * several.
     */
    public final void loadChart(String duration) {
        this.showLoadingDialog();

        HashMap postData = new HashMap();
        postData.put("currency_code", this.currencyCode);
        postData.put("interval", "30m");
        postData.put("history_days", duration);

        ApiClient.request(
                this,
                "miningcenterchart",
                postData,
                new CallbackDispatcher(this, 2)
        );
    }

    /**
     * Writes estimated daily earnings for the given hash rate into the earnings texts. It has two
     * modes: a single-coin mode that shows the coin amount and its fiat value, and a multi-coin
     * mode that shows only a fiat total.
     */
    public final void refreshEarnings(double hashRate) {
        // A base of zero or below means there is no rate to scale yet, so both earnings texts keep
        // their previous content.
        if (this.dailyCoinsBase <= 0) {
            return;
        }

        String amountStr;

        // Single-coin mode applies when coinInfoList is null or empty.
        if (this.coinInfoList == null || this.coinInfoList.size() <= 0) {
            this.dailyEarningsMoneyText.setVisibility(View.VISIBLE);

            // For example, dailyCoinsBase 0.001 and a hash rate of 100 give 0.1 coins per day.
            double dailyCoins = this.dailyCoinsBase * hashRate;

            String symbol = this.currencySymbol;
            if (symbol.contains("-")) {
                symbol = symbol.split("-")[0];
            }

            // Fewer decimal places for larger amounts, capped by the coin's precision
            int digits = 8;
            // Each division by 10 while the value is above 10 removes one digit. For 1234.5 the
            // value steps through 123.45, 12.345 and 1.2345, leaving 5 digits. A decimalPlaces of
            // 4 would then lower that to 4. Values of 10 or less keep 8 digits before the cap.
            double tempValue = dailyCoins;
            while (tempValue > 10 && digits > 0) {
                digits--;
                tempValue /= 10;
            }
            if (digits > this.decimalPlaces) {
                digits = this.decimalPlaces;
            }

            amountStr = HashrateFormatter.formatCoin(dailyCoins, digits);
            this.dailyEarningsCoinsText.setText("≈ " + amountStr + " " + symbol.toUpperCase(Locale.ENGLISH));

            // With 0.1 coins, coinPrice 50 and unitScale 1, the fiat text shows the formatted
            // value of 5.
            double dailyFiat = dailyCoins * this.coinPrice * this.unitScale;
            String fiatStr = HashrateFormatter.formatFiat(dailyFiat);
            this.dailyEarningsMoneyText.setText("≈ " + this.fiatCurrencyCode + " " + fiatStr);
        } else {
            // Multi-coin mode hides the money text and puts the fiat total into the coins text
            // instead.
            this.dailyEarningsMoneyText.setVisibility(View.GONE);

            // The total starts with the main coin's fiat value, then adds each listed coin's
            // estimated_profit × hashRate × price × unitScale. For example, 5 from the main coin
            // plus a coin with profit 0.0002 and price 10 at hash rate 100 gives 5.2.
            double dailyFiat = this.dailyCoinsBase * hashRate * this.coinPrice * this.unitScale;
            for (int i = 0; i < this.coinInfoList.size(); i++) {
                MiningCoinInfo coinInfo = this.coinInfoList.get(i);
                double coinDailyCoins = coinInfo.getEstimated_profit() * hashRate;
                dailyFiat += coinDailyCoins * coinInfo.getPrice() * this.unitScale;
            }

            String fiatStr = HashrateFormatter.formatFiat(dailyFiat);
            this.dailyEarningsCoinsText.setText("≈ " + this.fiatCurrencyCode + " " + fiatStr);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch below returns after handling its id, so at most one branch runs per click.
        int index = view.getId();

        if (index == R.id.powDetailActivityFinishButton) {
            finish();
            return;
        }

        HashMap postData;

        if (index == R.id.powDetailActivityCurrencyIntroductoryText) {
            return;
        }

        if (index == R.id.powDetailActivityButtonShowMore) {
            // The text expands only when its max lines are exactly 2; any other value, including
            // unlimited, collapses it back to 2 lines.
            int maxLines = currencyIntroText.getMaxLines();
            if (maxLines == 2) {
                currencyIntroText.setMaxLines(Integer.MAX_VALUE);
                // A 180-degree X rotation flips the arrow while the text is expanded.
                showMoreArrowIcon.setRotationX(180);
                showMoreLabel.setText(foldLabel);
            } else {
                currencyIntroText.setMaxLines(2);
                showMoreArrowIcon.setRotationX(0);
                showMoreLabel.setText(seeMoreLabel);
            }
            return;
        }

        if (index == R.id.powDetailActivityTutorialLayout || index == R.id.powDetailActivityTitleTutorialButton) {
            // The tutorial URL is taken from the view tag. A null or empty tag makes the click do
            // nothing.
            String tutorialUrl = (String) view.getTag();
            if (!TextUtils.isEmpty(tutorialUrl)) {
                WebViewActivity.startWithShare(
                        this,
                        ResourceUtils.getString(this, R.string.Help),
                        tutorialUrl,
                        "help",
                        "pow_detail"
                );
            }
            return;
        }

        if (index == R.id.powDetailActivityTitleVoteButton) {
            // The request shows the loading dialog, and its response goes to a DelegatingListener
            // with code 4.
            if (!hasVoted) {
                showLoadingDialog();
                postData = new HashMap();
                postData.put("currency_code", this.currencyCode);
                ApiClient.request(
                        this,
                        "powvote",
                        postData,
                        new DelegatingListener(this, 4)
                );
            }
            return;
        }

        if (index == R.id.powDetailActivityOfficialWebSite || index == R.id.powDetailActivityForum ||
                index == R.id.powDetailActivityBlockExplorer || index == R.id.powDetailActivityOfficialWallet ||
                index == R.id.powDetailActivityThirdPartyWallet || index == R.id.powDetailActivityExchangeWebsite1 ||
                index == R.id.powDetailActivityExchangeWebsite2) {
            // The tag is parsed as a Uri and opened with ACTION_VIEW. A null or empty tag is
            // ignored.
            String tag = (String) view.getTag();
            if (!TextUtils.isEmpty(tag)) {
                Intent webIntent = new Intent();
                webIntent.setAction(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(tag));
                startActivity(webIntent);
            }
            return;
        }

        if (index == R.id.powDetailActivityMinerModel1 || index == R.id.powDetailActivityMinerModel2) {
            // The tag is passed to MinerDetailActivity as the "miner_id" extra.
            String minerId = (String) view.getTag();
            if (!TextUtils.isEmpty(minerId)) {
                Intent detailIntent = new Intent(this, MinerDetailActivity.class);
                detailIntent.putExtra("miner_id", minerId);
                startActivity(detailIntent);
            }
            return;
        }

        if (index == R.id.powDetailActivityChartDurationButtonWeek) {
            // The key, button colours and indicator are updated before the request is sent, so the
            // UI shows the new duration while loading. The indicator slides over 200ms.
            this.selectedDurationKey = this.weekDurationKey;
            this.chartWeekButton.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartMonthButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
            this.chartDurationSelectedBg.animate().x(this.weekIndicatorOffset).setDuration(200).start();
            loadChart(this.selectedDurationKey);
            return;
        }

        if (index == R.id.powDetailActivityChartDurationButtonMonth) {
            // This is the month counterpart of the week branch, sliding the indicator to the month
            // offset and requesting "30d".
            this.selectedDurationKey = this.monthDurationKey;
            this.chartWeekButton.setTextColorById(R.color.chart_switch_button_text_color_normal);
            this.chartMonthButton.setTextColorById(R.color.chart_switch_button_text_color_select);
            this.chartDurationSelectedBg.animate().x(this.monthIndicatorOffset).setDuration(200).start();
            loadChart(this.selectedDurationKey);
            return;
        }

        if (index == R.id.powDetailActivityDailyEarningsTipsIcon) {
            // The toast and its transparent background are shown together, so that a later tap on
            // the background can dismiss both.
            if (!TextUtils.isEmpty(dailyEarningsTipText)) {
                toastView.showText(dailyEarningsTipText);
                ViewUtils.showView(toastViewTransBg);
            }
            return;
        }

        if (index == R.id.powCoinDetailActivityToastViewTransBg) {
            // Dismissing the toast also hides the background, which stops it from catching further
            // taps.
            toastView.dismiss();
            ViewUtils.hideView(toastViewTransBg);
        }
    }
}
