/*
 * Builds a two-series line chart as child views of a FrameLayout: a left Y axis scaled to the
 * first value list, a right Y axis scaled to the second, an X axis and a shared curve view between
 * them, and a hidden tooltip on top. buildChart stores the three lists, and only if the view
 * already has a width, removes old children and lays out the new ones side by side from measured
 * label widths. onSizeChanged records the size and, once labels have been supplied, posts a UiTask
 * when the width changes. niceMaxValue turns a raw maximum into a rounded axis top that both axes
 * and the curve view share.
 */
package com.midalix.midalix.customview.lineschart;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.Collections;
import java.util.List;

import unnamed.ChainedCalcUtils;
import unnamed.ChartColors;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.HighlightListener;
import unnamed.ResourceUtils;
import unnamed.UiTask;

/**
 * 折线图
 */
public class LinesChart extends FrameLayout {

    public final Context context;
    public int chartWidth;
    public int chartHeight;
    /**
     * The three lists are kept even when buildChart skips drawing for zero width, and
     * onSizeChanged checks xAxisLabels to decide whether to post.
     */
    public List xAxisLabels;
    public List hashRateValues;
    public List priceValues;
    public String historyDays;
    //X轴点击点位置以及其他信息
    public View tooltipLayout;
    public TTFTextView timeTextView;
    public TTFTextView hashRateTextView;
    public TTFTextView priceTextView;
    public String leftYScale = "";
    public String chartHashRateText;
    public String chartPriceTrendText;
    /**
     * Read in the constructors except in edit mode, so layout previews skip HashrateFormatter.
     */
    public String cachedSetting;

    /**
     * 将数值向上取整为便于显示的坐标轴最大值
     */
    public static float niceMaxValue(float value) {
        // Scales the value into a small range while tracking the power of ten in fraction, rounds
        // the mantissa up, and returns mantissa times fraction times 10. Example: 47 → 4.7 with
        // fraction 10 → 5 → 500; 12 → 1.2 gets the 1.5 step → 150; 0.5 → 5 with fraction 0.1 → 5.
        float fraction = 1, result = 1;
        // Zero would loop forever in the below-one branch, so it is treated as 1, which returns
        // 10.
        if (value == 0) value = 1;
        if (value < 1) {
            fraction = 1;
            while (value < 1) {
                value *= 10;
                fraction /= 10;
            }
        } else if (value > 1000) {
            fraction = 1;
            // Above 1000 the mantissa is reduced only to at most 100, not 10: 5000 → 50 with
            // fraction 100 → 50000.
            while (value > 100) {
                value /= 10;
                fraction *= 10;
            }
        } else {
            fraction = 1;
            while (value > 10) {
                value /= 10;
                fraction *= 10;
            }
        }
        result = (int) value;
        // Mantissas strictly between 1 and 1.5 use a 1.5 step instead of rounding up to 2; exactly
        // 1 keeps result 1.
        if (value < 1.5 && value > 1) {
            fraction *= 1.5f;
        } else {
            result = value > result ? result + 1 : result;
            fraction *= result;
        }
        return fraction * 10;
    }

    public LinesChart(Context context) {
        super(context);
        this.context = context;
        if (!this.isInEditMode()) cachedSetting = HashrateFormatter.getSetting();
    }

    public LinesChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!this.isInEditMode()) cachedSetting = HashrateFormatter.getSetting();
    }

    public void setHistoryDays(String historyDays) {
        this.historyDays = historyDays;
    }

    public void setChart_hashRate_text(String text) {
        chartHashRateText = text;
    }

    public void setChart_price_trend_text(String text) {
        chartPriceTrendText = text;
    }

    public void setLeftYScale(String text) {
        leftYScale = text;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        chartHeight = height;
        chartWidth = width;
        // Only a real width change with labels already set posts work; a first layout before
        // buildChart has run posts nothing.
        if (width > 0 && width != oldw && xAxisLabels != null) {
            post(new UiTask(this, 1));
        }
    }

    /**
     * 画图表
     */
    public final void buildChart(final List xValues, final List values, final List priceValues) {
        xAxisLabels = xValues;
        hashRateValues = values;
        this.priceValues = priceValues;
        // Zero width means onSizeChanged has not run yet; the data is kept and nothing is added.
        if (chartWidth <= 0) {
            return;
        }
        // Each build replaces every child, including the previous tooltip.
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        ChartColors config = new ChartColors();
        config.axisLabelsSpacing = DensityUtils.dp2px(context, 10f);
        config.axisTitleSpacing = (int) (ResourceUtils.getDimension(context, R.dimen.line_chart_axis_test_size) + DensityUtils.dp2px(context, 10f));
        LeftYAxisView leftYAxisView = new LeftYAxisView(context);
        leftYAxisView.yAxisPaint = new TextPaint();
        leftYAxisView.yAxisPaint.setColor(Color.WHITE);
        leftYAxisView.yAxisPaint.setAntiAlias(true);
        leftYAxisView.textSize = ResourceUtils.getDimension(context, R.dimen.line_chart_y_axis_test_size);
        leftYAxisView.yAxisPaint.setTextSize(leftYAxisView.textSize);
        leftYAxisView.yAxisPaint.setTextAlign(Paint.Align.CENTER);
        leftYAxisView.offsetLeft = DensityUtils.dp2px(context, 16f);
        leftYAxisView.offsetAxis = DensityUtils.dp2px(context, 10f);
        leftYAxisView.setLabelsTypeFace(LocalApplication.pingFangTypeface);
        leftYAxisView.setLineChartConfig(config);

        // Collections.max throws on an empty list, so values needs at least one element. Example:
        // a maximum of 450 gives 450 / 9.5 ≈ 47.4, which rounds to an axis top of 500.
        float yAxisMaxNum = LinesChart.niceMaxValue((float) Collections.max(values) / 9.5f);

        leftYAxisView.setMaxValue(yAxisMaxNum);

        String maxYTest = null;
        // The longest label is the formatted maximum, so its measured width sizes the left axis
        // view.
        if (yAxisMaxNum > 1) {
            maxYTest = HashrateFormatter.format(yAxisMaxNum, 0);
        } else {
            maxYTest = HashrateFormatter.format(yAxisMaxNum, 1);
        }

        int yAxisWidth = (int) leftYAxisView.getYAxisPaint().measureText(maxYTest);
        leftYAxisView.setLabelTextWidth(yAxisWidth);
        // Left axis width is 16dp margin plus label width plus 10dp gap; this value is also the X
        // offset of the X axis and curve view.
        int viewWidth = (int) (leftYAxisView.getOffsetLeft() + yAxisWidth + leftYAxisView.getOffsetAxis());
        this.addView(leftYAxisView, new ViewGroup.LayoutParams(viewWidth, chartHeight));

        /////////////  右边Y轴 、价格增长率///////////////////////////
        YAxisRight rightYAxisView = new YAxisRight(context);
        rightYAxisView.yAxisPaint = new TextPaint();
        rightYAxisView.yAxisPaint.setColor(Color.WHITE);
        rightYAxisView.yAxisPaint.setAntiAlias(true);
        rightYAxisView.textSize = ResourceUtils.getDimension(context, R.dimen.line_chart_y_axis_test_size);
        rightYAxisView.yAxisPaint.setTextSize(rightYAxisView.textSize);
        rightYAxisView.yAxisPaint.setTextAlign(Paint.Align.CENTER);
        rightYAxisView.offsetAxis = DensityUtils.dp2px(context, 10f);
        rightYAxisView.offsetRight = DensityUtils.dp2px(context, 16f);
        rightYAxisView.setLabelsTypeFace(LocalApplication.pingFangTypeface);
        rightYAxisView.setLineChartConfig(config);
        float maxValue = (float) Collections.max(priceValues);
        // A non-positive price maximum is passed through unrounded and later collapses the right
        // axis and hides the price tooltip row.
        if (maxValue > 0) {
            maxValue = LinesChart.niceMaxValue(maxValue / 5.5f);
        }
        rightYAxisView.setMaxValue(maxValue);
        String maxRightYTest;
        // Decimal places shrink as the maximum grows: 4 below 0.1, 2 below 5, otherwise none, and
        // the widest label sets the right axis width.
        if (maxValue < 0.1) {
            maxRightYTest = HashrateFormatter.format((double) maxValue, 4);
        } else if (maxValue < 5) {
            maxRightYTest = HashrateFormatter.format((double) maxValue, 2);
        } else {
            maxRightYTest = HashrateFormatter.format((double) maxValue, 0);
        }
        int yRightAxisWidth = (int) rightYAxisView.getYAxisPaint().measureText(maxRightYTest);
        rightYAxisView.setLabelTextWidth(yRightAxisWidth);
        int rightView = (int) (rightYAxisView.getOffsetAxis() + yRightAxisWidth + rightYAxisView.getOffsetRight());
        if (maxValue <= 0) {
            rightView = (int) rightYAxisView.getOffsetRight();
        }
        this.addView(rightYAxisView, new ViewGroup.LayoutParams(rightView, chartHeight));
        // The right axis is pinned to the chart's right edge.
        rightYAxisView.setX(chartWidth - rightView);

///////////////   X轴//////////////////////

        XAxisView xAxis = new XAxisView(context);
        xAxis.labelCount = 4;
        xAxis.labelPaint = new TextPaint();
        xAxis.labelPaint.setColor(Color.WHITE);
        xAxis.labelPaint.setAntiAlias(true);
        xAxis.textSize = ResourceUtils.getDimension(context, R.dimen.line_chart_axis_test_size);
        xAxis.labelPaint.setTextSize(xAxis.textSize);
        xAxis.labelPaint.setTextAlign(Paint.Align.CENTER);
        xAxis.gridLinePaint = new Paint();
        xAxis.gridLinePaint.setStrokeWidth(2f);
        xAxis.axisLinePaint = new Paint();
        xAxis.axisLinePaint.setColor(Color.WHITE);
        xAxis.axisLinePaint.setStrokeWidth(2f);
        xAxis.labelPadding = DensityUtils.dp2px(context, 5f);
        // The plotting area is what remains between both axes. Example: 1080 wide with a 120 left
        // and 100 right axis gives 860.
        int xAxisWidth = chartWidth - rightView - viewWidth;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(xAxisWidth, chartHeight);
        this.addView(xAxis, params);
        xAxis.setX(viewWidth);
        xAxis.setHistoryDays(historyDays);
        xAxis.setLabelsTypeFace(LocalApplication.pingFangTypeface);
        xAxis.setLineChartConfig(config);
        xAxis.setXAxisLabels(xValues);


        ///////  曲线  /////////////////
        LinesChartData chartLinesView = new LinesChartData(context);
        // This 24 is overwritten below by the number of intervals in values.
        chartLinesView.pointCount = 24;
        chartLinesView.highlightX = -1f;
        chartLinesView.linePaint = new Paint();
        chartLinesView.linePaint.setStrokeWidth(DensityUtils.dp2px(context, 2f));
        chartLinesView.linePaint.setStrokeJoin(Paint.Join.ROUND);
        chartLinesView.primaryColor = ChainedCalcUtils.getThemeColor(R.color.coin_hashrate_line_color);
        chartLinesView.secondaryColor = ChainedCalcUtils.getThemeColor(R.color.coin_price_line_color);
        chartLinesView.linePaint.setAntiAlias(true);
        chartLinesView.linePaint.setStyle(Paint.Style.STROKE);
        chartLinesView.dotPaint = new Paint();
        chartLinesView.dotPaint.setStyle(Paint.Style.FILL);
        chartLinesView.dotPaint.setColor(Color.WHITE);
        chartLinesView.dotPaint.setAntiAlias(true);
        chartLinesView.gradientPaint = new Paint();
        chartLinesView.gradientPaint.setStyle(Paint.Style.STROKE);
        chartLinesView.gradientPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.5f));
        chartLinesView.gradientPaint.setAntiAlias(true);
        chartLinesView.outerRadius = DensityUtils.dp2px(context, 5f);
        chartLinesView.innerRadius = DensityUtils.dp2px(context, 2.5f);
        chartLinesView.linePath = new Path();
        chartLinesView.linePath2 = new Path();
        chartLinesView.pathMeasure = new PathMeasure();
        chartLinesView.segmentPath = new Path();
        // The curve view reuses the X axis layout params and offset so points line up with the X
        // labels.
        this.addView(chartLinesView, params);
        chartLinesView.setX(viewWidth);
        chartLinesView.setLineChartConfig(config);
        // Both maxima must match what the axes were given, or the curves would not line up with
        // the axis labels.
        chartLinesView.setMaxValueLeft(yAxisMaxNum);
        chartLinesView.setMaxValueRight(maxValue);

        chartLinesView.leftValues = values;
        chartLinesView.rightValues = priceValues;
        // One point per value means size minus one intervals, so a single value gives zero.
        chartLinesView.pointCount = values.size() - 1;

        //设置曲线的绘制时间间隔
        ObjectAnimator animator = ObjectAnimator.ofFloat(chartLinesView, "drawPercent", 0, 1);
        animator.setDuration(1000);
        animator.start();
        //X轴下标点坐标根据X轴的显示计算
        chartLinesView.setHighlightPosition(new HighlightListener(this, xValues, values, priceValues, viewWidth));
        LayoutInflater inflater = LayoutInflater.from(context);
        tooltipLayout = inflater.inflate(R.layout.lines_chart_tool_tips, null);
        LinearLayout priceLayout = tooltipLayout.findViewById(R.id.priceTextLayout);
        timeTextView = (TTFTextView) tooltipLayout.findViewById(R.id.timeText);
        hashRateTextView = (TTFTextView) tooltipLayout.findViewById(R.id.hashrateText);
        priceTextView = (TTFTextView) tooltipLayout.findViewById(R.id.priceText);
        // With no positive price maximum the price row is removed from the tooltip layout,
        // matching the collapsed right axis.
        if (maxValue <= 0) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams tooltipParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tooltip starts invisible, and being added last it is drawn above the axes and
        // curves.
        tooltipLayout.setAlpha(0f);
        this.addView(tooltipLayout, tooltipParams);

    }
}
