/*
 * A line chart for hashrate series, built as a FrameLayout holding a left value axis, an optional
 * right axis for rejected and delay percentages, the plot container, and a floating marker view.
 * Callers pass data through setData, which trims every list by one shared offset, derives a
 * rounded maximum with niceMax, and calls buildChart. buildChart creates all child views and hands
 * the lists to LineChartData. If the view has no width yet, buildChart sets pendingLayout and
 * onSizeChanged posts a task once a width arrives. Later, LineChartData calls onHighlightPosition
 * to fill and place the marker.
 */
package com.midalix.midalix.customview.linechart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChartColors;
import unnamed.ChartRenderInfo;
import unnamed.ChartSeries;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.LineChartContainer;
import unnamed.LineChartData;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.TaskRunnable3;
import unnamed.YAxisView;

public class LineChart extends FrameLayout implements LineChartData.HighlightPosition {
    public final Context context;
    // X-axis labels
    public List<String> xAxisLabels;
    public static final int defaultIndex = 0;
    // chart series
    public List<ChartRenderInfo> series;
    // marker view
    public View markerView;
    public TTFTextView timeText;
    public View transferLayout;
    public TTFTextView transferText;
    public TTFTextView hashrateText;
    public View rejectedLayout;
    public TTFTextView rejectedText;
    public View delayLayout;
    public TTFTextView delayText;
    // config
    public ChartColors lineChartConfig;
    public LineChartContainer lineChartView;
    public YAxisView yAxisChart;
    public FrameLayout chartContainer;
    public Typeface labelsTypeface;
    /**
     * Top of the left axis; it starts at 1 because niceMax never returns less than 1.
     */
    public float maxValue = 1;
    public List<Double> rejectedRates;
    public double maxRejectedRate;
    public List<Double> delayRates;
    public double maxDelayRate;
    public List<Double> validSentHashrates;
    public double maxValidSentHashrate;
    /**
     * Set when buildChart ran before the view had a width, so onSizeChanged knows a build is still
     * owed.
     */
    public boolean pendingLayout;
    /**
     * Set when setData asked for the fade animation while the layout was still deferred.
     */
    public boolean pendingRefresh;
    public String unit = "H/s";
    public OnLineChartEventListener eventListener;
    public MeasuredListener measuredListener;

    public LineChart(Context context) {
        super(context);
        this.context = context;
        setClipChildren(false);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClipChildren(false);
    }

    /**
     * Calculate available max Y value
     */
    public static float niceMax(float max, float tip) {
        // Any maximum under 1, including 0 or a negative one, yields an axis top of 1.
        if (max < 1) {
            return 1f;
        }
        // The maximum is split into tip steps, and each step is rounded up to a tidy size; the
        // returned top is 10 times that step. Example: max=250, tip=9.5 gives 26.32. The final
        // branch scales it to 2.632 with exponent 10. The 1..5 rule scales it back to 26.32 with
        // exponent 1. Rounding up gives 27, so the method returns 270.
        float result = max / tip;
        float exponent = 1;
        if (result == 0) {
            result = 0.1f;
        }
        if (result < 1) {
            while (result < 1) {
                result *= 10;
                exponent /= 10;
            }
        } else if (result > 1000) {
            while (result > 100) {
                result = result / 10;
                exponent *= 10;
            }
        } else {
            while (result > 10) {
                result = result / 10;
                exponent *= 10;
            }
        }
        // A leading digit between 1 and 5 is too coarse to round, so one more digit is kept before
        // rounding up.
        if (result > 1 && result < 5) {
            result *= 10;
            exponent /= 10;
        }
        // Rounds up, not down, so the returned top never falls below max.
        int newResult = (int) result;
        if (result > newResult) {
            newResult++;
        }
        result = newResult;
        return result * exponent * 10;
    }

    public void setOnLineChartEventListener(OnLineChartEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void onHighlightPosition(int position, float touchX) {
        // Nothing is shown until buildChart (or setMarkerView) has supplied the marker and the
        // data lists.
        if (markerView == null || xAxisLabels == null || series.isEmpty()) {
            return;
        }
        // touchX is measured inside the plot container, which sits to the right of the left axis.
        // The axis width is added so x is in this view's coordinates.
        final float x = touchX + yAxisChart.getMeasuredWidth();
        String accountName = SettingsPrefs.getString("account_name");
        // For the "All" account, the built-in marker is not used; the listener receives the
        // position and x instead.
        if ("All".equals(accountName)
                && eventListener != null) {
            eventListener.onPositionSelected(position, x);
            return;
        }

        timeText.setText(xAxisLabels.get(position));

        Context context = this.context;
        if (context instanceof AllAccountsActivity || context instanceof WorkerDetailActivity) {
            // Only the first series is shown in the marker. The label text depends on which
            // activity hosts the chart.
            hashrateText.setText(String.format(ResourceUtils.getString(context, R.string.Line_Chart_Label_Hashrate),
                    HashrateFormatter.format(series.get(0).points.get(position), 2), unit));
        } else {
            hashrateText.setText(String.format(ResourceUtils.getString(context, R.string.Line_Chart_Label_Total_Hashrate),
                    HashrateFormatter.format(series.get(0).points.get(position), 2), unit));
        }

        // Each optional row appears only when its list exists, holds a non-zero maximum and covers
        // this position; otherwise the row is collapsed with GONE.
        if (validSentHashrates != null && maxValidSentHashrate > 0 && position < validSentHashrates.size()) {
            transferLayout.setVisibility(VISIBLE);
            transferText.setText(String.format(ResourceUtils.getString(context, R.string.Line_Chart_Label_Valid_Sent_Hashrate),
                    HashrateFormatter.format(validSentHashrates.get(position), 2), unit));
        } else {
            transferLayout.setVisibility(GONE);
        }

        if (rejectedRates != null && maxRejectedRate > 0 && position < rejectedRates.size()) {
            rejectedLayout.setVisibility(VISIBLE);
            rejectedText.setText(ResourceUtils.getString(context, R.string.Rejected) + ": "
                    + HashrateFormatter.format(rejectedRates.get(position), 2) + "%");
        } else {
            rejectedLayout.setVisibility(GONE);
        }

        if (delayRates != null && maxDelayRate > 0 && position < delayRates.size()) {
            delayLayout.setVisibility(VISIBLE);
            delayText.setText(ResourceUtils.getString(context, R.string.Delay_Rate) + ": "
                    + HashrateFormatter.format(delayRates.get(position), 2) + "%");
        } else {
            delayLayout.setVisibility(GONE);
        }

        float markX;
        // The marker sits 30px to the right of the touch point. If that would push it past this
        // view's right edge, it flips to 30px on the left side instead.
        if (markerView.getWidth() + x + 30 > getMeasuredWidth()) {
            markX = x - markerView.getWidth() - 30;
        } else {
            markX = x + 30;
        }
        markerView.setX(markX);
        markerView.setY(40);
        markerView.setAlpha(1);
    }

    /**
     * build chart
     */
    public void buildChart() {
        // With no config, a default one is created whose height follows the current view height.
        if (lineChartConfig == null) {
            lineChartConfig = new ChartColors();
            lineChartConfig.tipHeight = getHeight();
            lineChartConfig.maxSamples = 60;
            lineChartConfig.maxPoints = 20;
        }
        final int tipWidth = getWidth();
        // A build before layout would size every child from a zero width. The build is therefore
        // deferred, and onSizeChanged triggers it once a width exists.
        if (tipWidth <= 0) {
            pendingLayout = true;
            return;
        }
        pendingLayout = false;
        // The placeholders are 26 empty labels and one all-zero series, so an empty chart still
        // draws its axes.
        if (xAxisLabels == null) {
            xAxisLabels = new ArrayList<String>();
            for (int i = 0; i < 26; i++) {
                xAxisLabels.add("");
            }
        }
        if (series == null) {
            series = new ArrayList<>();
            ChartRenderInfo info = new ChartRenderInfo();
            info.label = "";
            info.index = -1;
            List<Double> points = new ArrayList<>();
            for (int i = 0; i < 26; i++) {
                points.add(0.0);
            }
            info.points = points;
            series.add(info);
        }
        // A missing optional list becomes zeros, one per point of the first series, so the
        // Collections.max calls below have values. A zero maximum then hides that overlay and its
        // marker row.
        if (rejectedRates == null) {
            rejectedRates = new ArrayList<>();
            for (int i = 0; i < series.get(0).points.size(); i++) {
                rejectedRates.add(0.0);
            }
        }
        if (delayRates == null) {
            delayRates = new ArrayList<>();
            for (int i = 0; i < series.get(0).points.size(); i++) {
                delayRates.add(0.0);
            }
        }
        if (validSentHashrates == null) {
            validSentHashrates = new ArrayList<>();
            for (int i = 0; i < series.get(0).points.size(); i++) {
                validSentHashrates.add(0.0);
            }
        }
        yAxisChart = new YAxisView(context);
        yAxisChart.scale = 1f;
        yAxisChart.labelStep = 1;
        yAxisChart.init(context, 1);
        yAxisChart.setLabelsTypeFace(labelsTypeface);
        yAxisChart.setLineChartConfig(lineChartConfig);
        float max = maxValue;
        yAxisChart.setMaxValue(max);
        // Label decimals: 2 below 5; otherwise 0 when maxValue is an exact multiple of 5 (for
        // example 270), else 1. The widest label is assumed to be the formatted maximum, and that
        // sets the axis width.
        int decimal = maxValue < 5 ? 2 : (Math.round(maxValue / 5f) == (maxValue / 5f) ? 0 : 1);
        int yAxisLabelTextWidth = (int) yAxisChart.getYAxisPaint().measureText(HashrateFormatter.format(max, decimal));
        yAxisChart.setLabelTextWidth(yAxisLabelTextWidth);
        yAxisChart.setDecimal(decimal);
        int yAxisTotalWidth = (int) (yAxisChart.getOffsetLeft() + yAxisLabelTextWidth + yAxisChart.getOffsetAxis());
        addView(yAxisChart, new ViewGroup.LayoutParams(yAxisTotalWidth, lineChartConfig.tipHeight));

        int yAxisRejectedTotalWidth;
        // These lists must be non-empty, since Collections.max throws on an empty collection.
        maxRejectedRate = Collections.max(rejectedRates);
        maxDelayRate = Collections.max(delayRates);
        // The right axis has a fixed top of 80 and is pinned to the right edge. With no rejected
        // or delay data, only a 16dp margin is reserved in its place.
        if (maxRejectedRate > 0 || maxDelayRate > 0) {
            // right axis for rejected and delay rates, scaled to 80
            YAxisView rejectedAxisChart = new YAxisView(context);
            rejectedAxisChart.scale = 1f;
            rejectedAxisChart.labelStep = 1;
            rejectedAxisChart.init(context, 2);
            rejectedAxisChart.setLabelsTypeFace(labelsTypeface);
            rejectedAxisChart.setLineChartConfig(lineChartConfig);
            rejectedAxisChart.setMaxValue(80f);
            int rejectedLabelTextWidth = (int) rejectedAxisChart.getYAxisPaint().measureText("80");
            rejectedAxisChart.setLabelTextWidth(rejectedLabelTextWidth);
            yAxisRejectedTotalWidth = (int) (rejectedAxisChart.getOffsetLeft() + rejectedLabelTextWidth + rejectedAxisChart.getOffsetAxis());
            addView(rejectedAxisChart, new ViewGroup.LayoutParams(yAxisRejectedTotalWidth, lineChartConfig.tipHeight));
            rejectedAxisChart.setX(tipWidth - yAxisRejectedTotalWidth);
        } else {
            yAxisRejectedTotalWidth = DensityUtils.dpToPx(context, 16f);
        }

        chartContainer = new FrameLayout(context);
        // The plot gets whatever width is left after both axes. The same width is used for the
        // drawing view and for its container.
        lineChartConfig.tipWidth = tipWidth - yAxisTotalWidth - yAxisRejectedTotalWidth;
        lineChartView = new LineChartContainer(context);
        lineChartView.context = context;
        ViewGroup.LayoutParams chartCanvasLayoutParams = new ViewGroup.LayoutParams(lineChartConfig.tipWidth, lineChartConfig.tipHeight);
        lineChartView.setLabelsTypeFace(labelsTypeface);
        lineChartView.setLineChartConfig(lineChartConfig);

        // The marker is inflated once and reused across rebuilds; a marker supplied through
        // setMarkerView is kept as it is. It starts invisible until a position is highlighted.
        if (markerView == null) {
            markerView = LayoutInflater.from(context).inflate(R.layout.mark_view, null);
            markerView.findViewById(R.id.markerViewRootView).setBackgroundResource(lineChartConfig.tipBackground);
            timeText = (TTFTextView) markerView.findViewById(R.id.markerViewTimeText);
            transferLayout = markerView.findViewById(R.id.markerViewTransferHashrateLayout);
            transferText = (TTFTextView) markerView.findViewById(R.id.markerViewTransferHashrateValue);
            markerView.findViewById(R.id.markerViewHashrateLayout);
            hashrateText = (TTFTextView) markerView.findViewById(R.id.markerViewHashrateValue);
            rejectedLayout = markerView.findViewById(R.id.markerViewRejectedLayout);
            rejectedText = (TTFTextView) markerView.findViewById(R.id.markerViewRejectedValue);
            delayLayout = markerView.findViewById(R.id.markerViewDelayLayout);
            delayText = (TTFTextView) markerView.findViewById(R.id.markerViewDelayValue);
            markerView.setAlpha(0f);
        }

        lineChartView.setOnRightHalfTouchListener(new ChartRightHalfTouchListener(this));
        chartContainer.addView(lineChartView, chartCanvasLayoutParams);
        final ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(lineChartConfig.tipWidth, lineChartConfig.tipHeight);
        addView(chartContainer, contentLayoutParams);
        chartContainer.setX(yAxisTotalWidth);

        // This view registers as the highlight callback, so touches in the plot end up in
        // onHighlightPosition.
        LineChartData chartData = lineChartView.getLineChartData();
        chartData.setHighlightPosition(this);
        lineChartView.getLineChartBack().setXAxisLabels(xAxisLabels);
        chartData.rejectedAxisMax = 80;
        chartData.rejectedRates = rejectedRates;
        chartData.showRejectedRates = maxRejectedRate > 0;
        chartData.delayAxisMax = 80;
        chartData.delayRates = delayRates;
        chartData.showDelayRates = maxDelayRate > 0;
        maxValidSentHashrate = Collections.max(validSentHashrates);
        chartData.validSentHashrates = validSentHashrates;
        chartData.showValidSentHashrates = maxValidSentHashrate > 0;
        // Each show flag comes from a non-zero maximum. The rejected and delay overlays use the
        // same top of 80 as the right axis.
        chartData.maxValidSentHashrate = Collections.max(validSentHashrates);
        chartData.setMaxValue(maxValue);
        chartData.setValuesList(series);

        ViewGroup.LayoutParams markerViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The marker is added last, so the FrameLayout draws it above the axes and the plot.
        addView(markerView, markerViewLayoutParams);
    }

    /**
     * Build chart data
     *
     * @param series           chart point data
     * @param horizontalValues x-axis values
     * @param needUpdateAnim   need update anim or not
     */
    public void setData(
            ArrayList<String> horizontalValues,
            ArrayList<ChartRenderInfo> series,
            final String unit,
            ArrayList<Double> rejectedRates,
            ArrayList<Double> delayRates,
            ArrayList<Double> validSentHashrate,
            boolean needUpdateAnim) {

        // Every child is torn down before rebuilding, because buildChart always creates fresh axis
        // and plot views.
        if (getChildCount() > 0) {
            chartContainer.removeAllViews();
            lineChartView.removeAllViews();
            removeAllViews();
        }

        // Leading entries are dropped so that the remaining count minus one is a multiple of 4.
        // Example: 26 labels give 25 % 4 = 1, so the first entry is dropped and 25 remain, which
        // is 24 intervals. Every list is cut by the same offset, so each is assumed to be at least
        // as long as the labels.
        int position = (horizontalValues.size() - 1) % 4;
        xAxisLabels = horizontalValues.subList(position, horizontalValues.size());
        for (int i = 0; i < series.size(); i++) {
            // The caller's ChartRenderInfo objects are changed in place. Their points now refer to
            // a subList view of the old list.
            series.get(i).points = series.get(i).points.subList(position, series.get(i).points.size());
        }
        this.series = series;
        this.unit = unit;
        if (rejectedRates != null) {
            this.rejectedRates = rejectedRates.subList(position, rejectedRates.size());
        } else {
            this.rejectedRates = null;
        }
        if (delayRates != null) {
            this.delayRates = delayRates.subList(position, delayRates.size());
        } else {
            this.delayRates = null;
        }
        if (validSentHashrate != null) {
            this.validSentHashrates = validSentHashrate.subList(position, validSentHashrate.size());
        } else {
            this.validSentHashrates = null;
        }
        // The axis must fit both the first series and the valid-sent line. Several series use 6
        // steps and a single series uses 9.5, which gives a different rounded top.
        double maxRate = Collections.max(series.get(0).points);
        if (validSentHashrates != null) {
            maxRate = Math.max(maxRate, Collections.max(validSentHashrates));
        }
        if (series.size() > 1) {
            maxValue = niceMax((float) maxRate, 6);
        } else {
            maxValue = niceMax((float) maxRate, 9.5f);
        }

        buildChart();

        // The fade runs only if the chart was actually built. Otherwise pendingRefresh records the
        // request for later.
        if (needUpdateAnim) {
            if (!pendingLayout && lineChartView != null) {
                lineChartView.fadeOutDelayed();
            } else {
                pendingRefresh = true;
            }
        }
    }

    public void setChartData(
            ArrayList<String> horizontalValues,
            ArrayList<ChartRenderInfo> series,
            final String unit,
            ArrayList<Double> rejectedRates,
            ArrayList<Double> delayRates,
            ArrayList<Double> validSentHashrate,
            boolean needUpdateAnim) {
        setData(horizontalValues, series, unit, rejectedRates, delayRates, validSentHashrate, needUpdateAnim);
    }

    /**
     * The account board (mine/all_accounts) passes its ChartSeries: each becomes a ChartRenderInfo
     * labelled with the series name, its index holding the line colour and its points the values.
     * The lists typed ArrayList above stay the more specific match for every other caller.
     */
    public void setData(
            List<String> horizontalValues,
            List<?> series,
            final String unit,
            ArrayList<Double> rejectedRates,
            ArrayList<Double> delayRates,
            ArrayList<Double> validSentHashrate,
            boolean needUpdateAnim) {
        ArrayList<ChartRenderInfo> infos = new ArrayList<>();
        // Each item must be a ChartSeries; any other type makes the cast throw ClassCastException.
        for (Object item : series) {
            ChartSeries chartSeries = (ChartSeries) item;
            ChartRenderInfo info = new ChartRenderInfo();
            info.label = chartSeries.getName();
            info.index = chartSeries.getColor();
            info.points = chartSeries.getValues();
            infos.add(info);
        }
        // The labels are copied into an ArrayList and infos is an ArrayList. This makes the call
        // resolve to the ArrayList overload, not back into this method.
        setData(new ArrayList<>(horizontalValues), infos, unit, rejectedRates, delayRates, validSentHashrate, needUpdateAnim);
    }

    public void refreshConfig() {
        if (lineChartConfig != null) {
            lineChartConfig.applyColors();
        }
    }

    public void refreshSkin() {
        refreshConfig();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredListener != null) {
            measuredListener.onMeasured(getMeasuredHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The config height always follows the view height, so the next build sizes its children
        // to the new height.
        super.onSizeChanged(w, h, oldw, oldh);
        if (lineChartConfig != null) {
            lineChartConfig.tipHeight = h;
        }
        // A rebuild is posted only when the width really changes and a build is either owed or
        // already on screen.
        if (w > 0 && w != oldw && lineChartConfig != null) {
            if (pendingLayout || getChildCount() > 0) {
                post(new TaskRunnable3(this, 29));
            }
        }
    }

    public void setLabelsTypeFace(Typeface typeFace) {
        labelsTypeface = typeFace;
    }

    /**
     * Set global chart style
     *
     * @param config chart style
     */
    public void setLineChartConfig(ChartColors config) {
        // Unlike setLineChartConfigOnly, this method rebuilds the chart at once so the new style
        // takes effect.
        lineChartConfig = config;

        if (getChildCount() > 0) {
            chartContainer.removeAllViews();
            lineChartView.removeAllViews();
            removeAllViews();
        }

        buildChart();
    }

    public void setLineChartConfigOnly(ChartColors config) {
        lineChartConfig = config;
    }

    /**
     * Lets the host supply its own marker layout. It must contain the same view ids that
     * buildChart reads from the inflated layout, and it starts hidden.
     */
    public void setMarkerView(View markerView) {
        this.markerView = markerView;
        timeText = (TTFTextView) markerView.findViewById(R.id.markerViewTimeText);
        transferLayout = markerView.findViewById(R.id.markerViewTransferHashrateLayout);
        transferText = (TTFTextView) markerView.findViewById(R.id.markerViewTransferHashrateValue);
        hashrateText = (TTFTextView) markerView.findViewById(R.id.markerViewHashrateValue);
        rejectedLayout = markerView.findViewById(R.id.markerViewRejectedLayout);
        rejectedText = (TTFTextView) markerView.findViewById(R.id.markerViewRejectedValue);
        delayLayout = markerView.findViewById(R.id.markerViewDelayLayout);
        delayText = (TTFTextView) markerView.findViewById(R.id.markerViewDelayValue);
        markerView.setAlpha(0);
    }

    public void setMeasuredListener(MeasuredListener measuredListener) {
        this.measuredListener = measuredListener;
    }

    /**
     * onRightHalfTouched is called through ChartRightHalfTouchListener. onPositionSelected is
     * called for the "All" account with x in this view's coordinates.
     */
    public interface OnLineChartEventListener {
        void onRightHalfTouched();

        void onPositionSelected(int index, float x);
    }

    public interface MeasuredListener {
        /**
         * Called after each measure pass with the measured height.
         */
        void onMeasured(int height);
    }
}
