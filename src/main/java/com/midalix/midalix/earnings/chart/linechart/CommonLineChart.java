/*
 * Builds a line chart from matching label and value lists as three stacked children: a y-axis
 * label column on the left, a background view to its right that holds the labels and grid paints,
 * and an inset container that holds the line view. buildChart first works out a padded axis range
 * from the data's minimum and maximum. It then formats only the two end labels to size the label
 * column, and lays out every child from that width and this view's measured size. Point selections
 * go from the line view through LineChartDataListener to the listener field, shifted into this
 * view's coordinates.
 */
package com.midalix.midalix.earnings.chart.linechart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BindAndDispatchTask;
import unnamed.ChainedCalcUtils;
import unnamed.ChartConfig;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.LabeledGraphView;
import unnamed.LineChartView2;

public class CommonLineChart extends FrameLayout {
    /**
     * Holds the line view; it is replaced on each buildChart call and is null until the first
     * call.
     */
    public FrameLayout chartContainer;
    public final Context context;
    /**
     * Optional; LineChartDataListener reads it at each selection event, so it can be set before or
     * after buildChart and may stay null.
     */
    public OnCommonLineChartListener listener;

    public CommonLineChart(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        setClipChildren(true);
    }

    /**
     * Rebuilds everything from scratch on each call. values must be non-empty, since
     * Collections.min and max throw on an empty list. Sizes come from getMeasuredWidth and
     * getMeasuredHeight, so this view must already be measured or they are zero. It must run on a
     * thread with a Looper because of the Handler created at the end.
     */
    public final void buildChart(ArrayList<String> labels, ArrayList<Double> values, ChartConfig chartConfig) {
        // A second call finds the children of the earlier build and drops them, including the old
        // line view inside chartContainer.
        if (getChildCount() > 0) {
            this.chartContainer.removeAllViews();
            removeAllViews();
        }
        double minValue = Collections.min(values).doubleValue();
        double maxValue = Collections.max(values).doubleValue();
        boolean zeroBased = chartConfig.zeroBased;
        int topPadding = chartConfig.topPadding;
        int leftPadding = chartConfig.leftPadding;
        int labelTextSize = chartConfig.labelTextSize;
        double axisTop;
        double axisBottom;
        // With zeroBased false the axis runs from 0 up to niceStep(max) whatever the minimum is;
        // every other branch leaves some room below zero.
        if (!zeroBased) {
            axisTop = ChartConfig.niceStep(maxValue);
            axisBottom = 0.0d;
        } else if (minValue >= 0.0d) {
            axisTop = ChartConfig.niceStep(maxValue);
            axisBottom = (-axisTop) / 4.0d;
        } else if (maxValue > 0.0d && minValue < 0.0d) {
            // Mixed signs, with both ends chosen by the ratio of positive to negative extent.
            // Above 4 the bottom is a quarter of the top; above 3 the top is four times the
            // rounded negative side; above 1.5 the bottom is two thirds of the top; otherwise the
            // top is one and a half times the rounded negative side.
            double minMagnitude = Math.abs(minValue);
            double originalMax = maxValue;
            // mirror the range so the positive side is the larger one; flipped back below
            if (originalMax < minMagnitude) {
                // minValue is set from maxValue before maxValue is overwritten; swapping these two
                // lines would mirror the wrong number. Example: min -30, max 10 becomes min -10,
                // max 30, so the ratio is 3.
                minValue = -maxValue;
                maxValue = minMagnitude;
            }
            double negativeSpan = -minValue;
            double ratio = maxValue / negativeSpan;
            if (ratio > 4.0d) {
                axisTop = ChartConfig.niceStep(maxValue);
                axisBottom = (-axisTop) / 4.0d;
            } else if (ratio > 3.0d) {
                axisBottom = -ChartConfig.niceStep(negativeSpan);
                axisTop = (-axisBottom) * 4.0d;
            } else if (ratio > 1.5d) {
                axisTop = ChartConfig.niceStep(maxValue);
                axisBottom = (-axisTop) / 3.0d;
                axisBottom *= 2.0d;
            } else {
                axisBottom = -ChartConfig.niceStep(negativeSpan);
                axisTop = ((-axisBottom) / 2.0d) * 3.0d;
            }
            // Undoes the mirror by swapping and negating both ends. Continuing min -30, max 10
            // with niceStep(30) written N: the 1.5 branch gave top N and bottom -2N/3, which
            // become top 2N/3 and bottom -N.
            if (originalMax < minMagnitude) {
                double newTop = -axisBottom;
                axisBottom = -axisTop;
                axisTop = newTop;
            }
        } else {
            // Reached only when min is below zero and max is at most zero; the rounded negative
            // extent sets the bottom, and a quarter of it is left above zero.
            axisBottom = -ChartConfig.niceStep(-minValue);
            axisTop = (-axisBottom) / 4.0d;
        }
        YAxis axisLabelView = new YAxis(context);
        axisLabelView.maxValue = 1.0d;
        axisLabelView.minValue = 0.0d;
        axisLabelView.layout = chartConfig;
        axisLabelView.labelsPaint = new TextPaint();
        axisLabelView.labelsPaint.setAntiAlias(true);
        axisLabelView.labelsPaint.setTextSize((float) labelTextSize);
        axisLabelView.labelsPaint.setTextAlign(Paint.Align.RIGHT);
        axisLabelView.labelsPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
        axisLabelView.labelsPaint.setTypeface(LocalApplication.pingFangTypeface);
        String topLabel;
        String bottomLabel;
        double span = axisTop - axisBottom;
        // Decimal places follow the span. Over 5 uses 0 if the span is a multiple of 5 and 1
        // otherwise; over 0.5 uses 2; over 0.0005 uses 4; anything smaller uses 5. Example: -25 to
        // 100 spans 125, a multiple of 5, so both labels get 0 decimals.
        if (span > 5.0d) {
            if (span % 5.0d == 0.0d) {
                topLabel = HashrateFormatter.formatFixed(axisTop, 0);
                bottomLabel = HashrateFormatter.formatFixed(axisBottom, 0);
            } else {
                topLabel = HashrateFormatter.formatFixed(axisTop, 1);
                bottomLabel = HashrateFormatter.formatFixed(axisBottom, 1);
            }
        } else if (span > 0.5d) {
            topLabel = HashrateFormatter.formatFixed(axisTop, 2);
            bottomLabel = HashrateFormatter.formatFixed(axisBottom, 2);
        } else if (span > 0.0005d) {
            topLabel = HashrateFormatter.formatFixed(axisTop, 4);
            bottomLabel = HashrateFormatter.formatFixed(axisBottom, 4);
        } else {
            topLabel = HashrateFormatter.formatFixed(axisTop, 5);
            bottomLabel = HashrateFormatter.formatFixed(axisBottom, 5);
        }

        // Only the top and bottom labels are measured. The column is the wider of the two plus
        // labelSpacing, and labelColumnWidth is also the left offset of the other two children.
        int topLabelWidth = (int) axisLabelView.getLabelsPaint().measureText(topLabel);
        int bottomLabelWidth = (int) axisLabelView.getLabelsPaint().measureText(bottomLabel);
        int max = Math.max(topLabelWidth, bottomLabelWidth);
        int labelColumnWidth = chartConfig.labelSpacing + max;


        // The label column spans the full measured height.
        addView(axisLabelView, new ViewGroup.LayoutParams(labelColumnWidth, getMeasuredHeight()));

        // The real range goes in only after the view is attached, and invalidate redraws it with
        // these ends.
        axisLabelView.maxValue = axisTop;
        axisLabelView.minValue = axisBottom;
        axisLabelView.invalidate();

        LabeledGraphView lineChartBackLabelsView = new LabeledGraphView(context);
        lineChartBackLabelsView.metrics = chartConfig;
        lineChartBackLabelsView.labels = labels;
        lineChartBackLabelsView.fillPaint = new Paint();
        lineChartBackLabelsView.fillPaint.setStrokeWidth(1.0f);
        lineChartBackLabelsView.fillPaint.setColor(Color.WHITE);
        lineChartBackLabelsView.fillPaint.setAlpha(180);
        lineChartBackLabelsView.labelPaint = new TextPaint();
        lineChartBackLabelsView.labelPaint.setAntiAlias(true);
        lineChartBackLabelsView.labelPaint.setTextSize((float) labelTextSize);
        lineChartBackLabelsView.labelPaint.setTextAlign(Paint.Align.CENTER);
        lineChartBackLabelsView.labelPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
        lineChartBackLabelsView.labelPaint.setTypeface(LocalApplication.pingFangTypeface);
        lineChartBackLabelsView.gradientPaint = new Paint();
        lineChartBackLabelsView.gradientPaint.setStrokeWidth(2.0f);
        lineChartBackLabelsView.gridPaint = new Paint();
        lineChartBackLabelsView.gridPaint.setStrokeWidth(2.0f);
        lineChartBackLabelsView.gridPaint.setColor(Color.WHITE);


        // The background fills everything to the right of the label column, at full height.
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(getMeasuredWidth() - labelColumnWidth, getMeasuredHeight());
        backgroundParams.leftMargin = labelColumnWidth;
        addView(lineChartBackLabelsView, backgroundParams);

        this.chartContainer = new FrameLayout(context);
        // The plot area is inset further by the side paddings, and vertically by top and bottom
        // padding plus labelTextSize. Example: a 1000 by 500 view with a label column of 80, side
        // paddings of 10, top 20, bottom 10 and text size 30 gives a 900 by 440 area at left 90,
        // top 20.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams((getMeasuredWidth() - labelColumnWidth) - leftPadding - chartConfig.rightPadding,
                (getMeasuredHeight() - topPadding) - chartConfig.bottomPadding - labelTextSize);
        containerParams.leftMargin = labelColumnWidth + leftPadding;
        containerParams.topMargin = topPadding;

        this.chartContainer.setLayoutParams(containerParams);
        LineChartView2 commonLineChartView = new LineChartView2(context);
        commonLineChartView.highlightX = -1.0f;
        commonLineChartView.context = context;
        commonLineChartView.style = chartConfig;
        commonLineChartView.points = values;
        // The line view gets the same axisTop and axisBottom as the label column, so both share
        // one vertical scale.
        commonLineChartView.maxValue = axisTop;
        commonLineChartView.minValue = axisBottom;
        Paint linePaint = new Paint();
        commonLineChartView.linePaint = linePaint;
        // These stroke widths are converted from dp, while the background view's paints above use
        // raw pixel widths.
        linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(ChainedCalcUtils.getThemeColor(chartConfig.lineColor));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        Paint fillPaint = new Paint();
        commonLineChartView.fillPaint = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        Paint circlePaint = new Paint();
        commonLineChartView.circlePaint = circlePaint;
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        Paint highlightPaint = new Paint();
        commonLineChartView.highlightPaint = highlightPaint;
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.5f));
        highlightPaint.setAntiAlias(true);
        commonLineChartView.fillPath = new Path();
        commonLineChartView.linePath = new Path();
        this.chartContainer.addView(commonLineChartView, new RelativeLayout.LayoutParams(containerParams.width, containerParams.height));
        addView(this.chartContainer, containerParams);
        // Selections from the line view are passed on with containerParams.leftMargin added, turning
        // its x into this chart's x.
        commonLineChartView.setOnCommonChartDataListener(new LineChartDataListener(this, containerParams));
        // The container starts fully transparent; the delayed task below is handed this chart and
        // containerParams.
        this.chartContainer.setAlpha(0.0f);
        setClipChildren(true);
        this.chartContainer.setClipChildren(true);
        // new Handler() binds to the calling thread's Looper, so the task runs on that thread
        // after about 100 ms.
        new Handler().postDelayed(new BindAndDispatchTask(8, this, containerParams), 100L);
    }

    /**
     * Replaces any earlier listener; passing null stops selection callbacks.
     */
    public void setOnCommonLineChartListener(OnCommonLineChartListener onCommonLineChartListener) {
        this.listener = onCommonLineChartListener;
    }

    public interface OnCommonLineChartListener {
        /**
         * x is in this chart's coordinates, already shifted by the plot area's left margin.
         */
        void onPointSelected(int index, float x);
    }

    /**
     * Unlike the attribute constructor, this one leaves child clipping at its default until
     * buildChart sets it.
     */
    public CommonLineChart(Context context) {
        super(context);
        this.context = context;
    }
}
