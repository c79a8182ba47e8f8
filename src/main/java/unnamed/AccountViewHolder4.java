/*
 * Binds the views of an account summary card once, in the constructor, into final fields, so a
 * list adapter can fill them later without looking them up again. The constructor always hides the
 * all-accounts button and both tip icons. When showAccountName is true, it also hides the title
 * and value rows for earnings-last-day and mining-today. It then builds one ChartColors object
 * with fixed sizes and theme colors and gives it to the line chart, together with the
 * application's label typeface.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class AccountViewHolder4 extends BaseViewHolder {

    public final TTFTextView accountName;
    public final TTFTextView accountDescription;
    public final RelativeLayout hashRate24hLayout;
    public final RelativeLayout hashRate15mLayout;
    /**
     * Each hash rate number has its own unit text view (hashRateUnit24h, hashRateUnit15m), so the
     * number and its unit can be set separately.
     */
    public final TTFTextNumber hashRate24h;
    public final TTFTextNumber hashRate15m;
    /**
     * The online and total miner counts are separate number views, bound from the onLine and
     * allMiners ids.
     */
    public final TTFTextNumber onlineMinerCount;
    public final TTFTextNumber allMinersCount;
    public final TTFTextView hashRateUnit24h;
    public final TTFTextView hashRateUnit15m;
    public final TTFTextView earningsLastDayTitle;
    public final TTFTextView miningTodayTitle;
    public final LinearLayout earningsLastDayValueLayout;
    public final LinearLayout miningTodayValueLayout;
    public final LinearLayout legendLayout;
    public final SkinImageView btnMore;
    public final RelativeLayout chartTitleLayout;
    public final TTFTextView lineChartUnit;
    public final TTFTextView chartButtonMin;
    public final TTFTextView chartButtonDay;
    public final View chartButtonsBack;
    public final LineChart lineChart;

    /**
     * The flag only removes views; it never adds or shows anything, so a holder built with false
     * keeps the layout's own visibility for those rows.
     */
    public AccountViewHolder4(View v, boolean showAccountName) {
        super(v);

        ChartColors lineChartConfig;

        // The all-accounts button is looked up only so it can be hidden; no field keeps a
        // reference to it.
        v.findViewById(R.id.btnAllAccounts).setVisibility(View.GONE);

        this.accountName = v.findViewById(R.id.accountName);
        this.accountDescription = v.findViewById(R.id.accountDescription);
        this.hashRate24hLayout = v.findViewById(R.id.hashRate24hLayout);
        this.hashRate15mLayout = v.findViewById(R.id.hashRate15mLayout);
        this.hashRate24h = v.findViewById(R.id.hashRate24h);
        this.hashRate15m = v.findViewById(R.id.hashRate15m);
        this.onlineMinerCount = v.findViewById(R.id.onLine);
        this.allMinersCount = v.findViewById(R.id.allMiners);
        this.hashRateUnit24h = v.findViewById(R.id.hashRateUnit24h);
        this.hashRateUnit15m = v.findViewById(R.id.hashRateUnit15m);
        this.earningsLastDayTitle = v.findViewById(R.id.earningsLastDayTitle);
        this.miningTodayTitle = v.findViewById(R.id.miningTodayTitle);

        // The title layouts and tip icons stay local because they are needed only for the
        // visibility changes in this constructor.
        View earningsLastDayTitleLayout = v.findViewById(R.id.earningsLastDayTitleLayout);
        View miningTodayTitleLayout = v.findViewById(R.id.miningTodayTitleLayout);
        SkinImageView earningsLastDayTipsIcon = v.findViewById(R.id.earningsLastDayTipsIcon);
        SkinImageView miningTodayTipsIcon = v.findViewById(R.id.miningTodayTipsIcon);

        this.earningsLastDayValueLayout = v.findViewById(R.id.earningsLastDayValueLayout);
        this.miningTodayValueLayout = v.findViewById(R.id.miningTodayValueLayout);
        this.legendLayout = v.findViewById(R.id.legendLayout);
        this.btnMore = v.findViewById(R.id.btnMore);
        this.chartTitleLayout = v.findViewById(R.id.chartTitleLayout);
        this.lineChartUnit = v.findViewById(R.id.lineChartUnit);
        this.chartButtonMin = v.findViewById(R.id.chartButtonMin);
        this.chartButtonDay = v.findViewById(R.id.chartButtonDay);
        this.chartButtonsBack = v.findViewById(R.id.chartButtonsBack);
        this.lineChart = v.findViewById(R.id.lineChart);

        // Both tip icons are hidden whatever the flag is.
        earningsLastDayTipsIcon.setVisibility(View.GONE);
        miningTodayTipsIcon.setVisibility(View.GONE);

        // GONE removes these rows from layout entirely, but the value layout fields still point to
        // them, so later code can show them again.
        if (showAccountName) {
            earningsLastDayTitleLayout.setVisibility(View.GONE);
            miningTodayTitleLayout.setVisibility(View.GONE);
            this.earningsLastDayValueLayout.setVisibility(View.GONE);
            this.miningTodayValueLayout.setVisibility(View.GONE);

        }

        lineChartConfig = new ChartColors();

        lineChartConfig.tipHeight = DensityUtils.dpToPx(LocalApplication.appContext, 140.0F);
        // The sample and point limits are fixed constants here and do not depend on the data later
        // shown in the chart.
        lineChartConfig.maxSamples = 60;
        lineChartConfig.maxPoints = 20;
        lineChartConfig.lineColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        // textColor and textColorAlt read the same theme color, so both text roles look the same
        // on this card.
        lineChartConfig.textColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        lineChartConfig.fadePathStart = ChainedCalcUtils.getThemeColor(R.color.account_board_chart_fade_path_start_color);
        lineChartConfig.fadePathEnd = ChainedCalcUtils.getThemeColor(R.color.account_board_chart_fade_path_end_color);
        lineChartConfig.textColorAlt = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);

        // Both the typeface and the tip height come from LocalApplication's static fields, so
        // those must be set before any holder is constructed.
        this.lineChart.setLabelsTypeFace(LocalApplication.labelTypeface);
        this.lineChart.setLineChartConfig(lineChartConfig);
    }
}
