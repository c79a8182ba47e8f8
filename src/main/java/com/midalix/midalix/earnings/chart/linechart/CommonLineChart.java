package com.midalix.midalix.earnings.chart.linechart;

import android.content.Context;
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

/**
 * Draws a line chart from three children: a value-label column on the left, a background view with
 * the x labels beside it, and chartContainer holding the line, inset further.
 */
public class CommonLineChart extends FrameLayout {
    public FrameLayout chartContainer;
    public final Context context;
    public OnCommonLineChartListener listener;

    public CommonLineChart(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        setClipChildren(true);
    }

    /**
     * Every call rebuilds all children. Sizes come from getMeasuredWidth and getMeasuredHeight, so
     * this lays out only after the view has been measured; before that both are zero. An empty
     * value list makes Collections.min throw NoSuchElementException.
     */
    public final void buildChart(ArrayList<String> list, ArrayList<Double> arrayList, ChartConfig chartConfig) {
        // On a repeated call the old chart is dropped; in this class chartContainer is set
        // whenever buildChart has added children.
        if (getChildCount() > 0) {
            this.chartContainer.removeAllViews();
            removeAllViews();
        }
        double doubleValue = Collections.min(arrayList).doubleValue();
        double doubleValue2 = Collections.max(arrayList).doubleValue();
        boolean z = chartConfig.zeroBased;
        int i = chartConfig.topPadding;
        int i2 = chartConfig.leftPadding;
        int i3 = chartConfig.labelTextSize;
        // d is the top of the value axis, d1 its bottom
        double d;
        double d1;
        // With zeroBased false the bottom is always 0, even when some values are negative.
        if (!z) {
            d = ChartConfig.niceStep(doubleValue2);
            d1 = 0.0d;
        } else if (doubleValue >= 0.0d) {
            d = ChartConfig.niceStep(doubleValue2);
            d1 = (-d) / 4.0d;
        } else if (doubleValue2 > 0.0d && doubleValue < 0.0d) {
            double abs = Math.abs(doubleValue);
            double d2 = doubleValue2;
            // mirror the range so the positive side is the larger one; flipped back below
            if (d2 < abs) {
                doubleValue = -doubleValue2;
                doubleValue2 = abs;
            }
            double d4 = -doubleValue;
            // The positive-to-negative ratio picks the split. Above 4 gives 4:1 sized from the
            // top, above 3 gives 4:1 sized from the bottom, above 1.5 gives 3:2 from the top,
            // otherwise 3:2 from the bottom. Example: max 10, min -4 gives ratio 2.5, so the
            // bottom is two thirds of niceStep(10) below zero.
            double d3 = doubleValue2 / d4;
            if (d3 > 4.0d) {
                d = ChartConfig.niceStep(doubleValue2);
                d1 = (-d) / 4.0d;
            } else if (d3 > 3.0d) {
                d1 = -ChartConfig.niceStep(d4);
                d = (-d1) * 4.0d;
            } else if (d3 > 1.5d) {
                d = ChartConfig.niceStep(doubleValue2);
                d1 = (-d) / 3.0d;
                d1 *= 2.0d;
            } else {
                d1 = -ChartConfig.niceStep(d4);
                d = ((-d1) / 2.0d) * 3.0d;
            }
            // Example: max 3, min -9 is worked as max 9, min -3 (ratio 3, the 3:2 branch), then
            // flipped so the bottom is -niceStep(9) and the top two thirds of that above zero.
            if (d2 < abs) {
                double d5 = -d1;
                d1 = -d;
                d = d5;
            }
        } else {
            // Reached with zeroBased set and no value above zero; the top is a quarter of the
            // bottom's size above zero.
            d1 = -ChartConfig.niceStep(-doubleValue);
            d = (-d1) / 4.0d;
        }
        Context context = this.context;
        YAxis axisLabelView = new YAxis(context);
        axisLabelView.maxValue = 1.0d;
        axisLabelView.minValue = 0.0d;
        axisLabelView.layout = chartConfig;
        axisLabelView.labelsPaint = new TextPaint();
        axisLabelView.labelsPaint.setAntiAlias(true);
        axisLabelView.labelsPaint.setTextSize((float) i3);
        axisLabelView.labelsPaint.setTextAlign(Paint.Align.RIGHT);
        axisLabelView.labelsPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
        axisLabelView.labelsPaint.setTypeface(LocalApplication.pingFangTypeface);
        String formatFixed;
        String formatFixed2;
        double d4 = d - d1;
        // Decimal places follow the axis span. A span of 20 gives 0 places, 7.5 gives 1, 2 gives
        // 2, 0.01 gives 4, and anything at or below 0.0005 gives 5.
        if (d4 > 5.0d) {
            if (d4 % 5.0d == 0.0d) {
                formatFixed = HashrateFormatter.formatFixed(d, 0);
                formatFixed2 = HashrateFormatter.formatFixed(d1, 0);
            } else {
                formatFixed = HashrateFormatter.formatFixed(d, 1);
                formatFixed2 = HashrateFormatter.formatFixed(d1, 1);
            }
        } else if (d4 > 0.5d) {
            formatFixed = HashrateFormatter.formatFixed(d, 2);
            formatFixed2 = HashrateFormatter.formatFixed(d1, 2);
        } else if (d4 > 0.0005d) {
            formatFixed = HashrateFormatter.formatFixed(d, 4);
            formatFixed2 = HashrateFormatter.formatFixed(d1, 4);
        } else {
            formatFixed = HashrateFormatter.formatFixed(d, 5);
            formatFixed2 = HashrateFormatter.formatFixed(d1, 5);
        }

        // Only the top and bottom labels are measured. The column is the wider of the two plus
        // labelSpacing, and i4 is also the left offset of the other two children.
        int measureText = (int) axisLabelView.getLabelsPaint().measureText(formatFixed);
        int measureText2 = (int) axisLabelView.getLabelsPaint().measureText(formatFixed2);
        int max = Math.max(measureText, measureText2);
        int i4 = chartConfig.labelSpacing + max;


        addView(axisLabelView, new ViewGroup.LayoutParams(i4, getMeasuredHeight()));

        axisLabelView.maxValue = d;
        axisLabelView.minValue = d1;
        axisLabelView.invalidate();

        Context context2 = this.context;
        LabeledGraphView lineChartBackLabelsView = new LabeledGraphView(context2);
        lineChartBackLabelsView.metrics = chartConfig;
        lineChartBackLabelsView.labels = list;
        lineChartBackLabelsView.fillPaint = new Paint();
        lineChartBackLabelsView.fillPaint.setStrokeWidth(1.0f);
        lineChartBackLabelsView.fillPaint.setColor(-1);
        lineChartBackLabelsView.fillPaint.setAlpha(180);
        lineChartBackLabelsView.labelPaint = new TextPaint();
        lineChartBackLabelsView.labelPaint.setAntiAlias(true);
        lineChartBackLabelsView.labelPaint.setTextSize((float) i3);
        lineChartBackLabelsView.labelPaint.setTextAlign(Paint.Align.CENTER);
        lineChartBackLabelsView.labelPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
        lineChartBackLabelsView.labelPaint.setTypeface(LocalApplication.pingFangTypeface);
        lineChartBackLabelsView.gradientPaint = new Paint();
        lineChartBackLabelsView.gradientPaint.setStrokeWidth(2.0f);
        lineChartBackLabelsView.gridPaint = new Paint();
        lineChartBackLabelsView.gridPaint.setStrokeWidth(2.0f);
        lineChartBackLabelsView.gridPaint.setColor(-1);


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getMeasuredWidth() - i4, getMeasuredHeight());
        layoutParams.leftMargin = i4;
        addView(lineChartBackLabelsView, layoutParams);

        this.chartContainer = new FrameLayout(context2);
        // The line area loses the label column, contentInset and rightInset in width, and
        // topInset, bottomInset and one textSize in height.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((getMeasuredWidth() - i4) - i2 - chartConfig.rightPadding,
                (getMeasuredHeight() - i) - chartConfig.bottomPadding - i3);
        layoutParams2.leftMargin = i4 + i2;
        layoutParams2.topMargin = i;

        this.chartContainer.setLayoutParams(layoutParams2);
        Context context3 = this.context;
        LineChartView2 commonLineChartView = new LineChartView2(context3);
        commonLineChartView.highlightX = -1.0f;
        commonLineChartView.context = context3;
        commonLineChartView.style = chartConfig;
        commonLineChartView.points = arrayList;
        commonLineChartView.maxValue = d;
        commonLineChartView.minValue = d1;
        Paint paint = new Paint();
        commonLineChartView.linePaint = paint;
        paint.setStrokeWidth(DensityUtils.dpToPx(context3, 2.0f));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ChainedCalcUtils.getThemeColor(chartConfig.lineColor));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = new Paint();
        commonLineChartView.fillPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        Paint paint3 = new Paint();
        commonLineChartView.circlePaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(-1);
        paint3.setAntiAlias(true);
        Paint paint4 = new Paint();
        commonLineChartView.highlightPaint = paint4;
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(DensityUtils.dpToPx(context3, 1.5f));
        paint4.setAntiAlias(true);
        commonLineChartView.fillPath = new Path();
        commonLineChartView.linePath = new Path();
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(layoutParams2.width, layoutParams2.height);
        this.chartContainer.addView(commonLineChartView, layoutParams3);
        addView(this.chartContainer, layoutParams2);
        // Selections from the line view are passed on with layoutParams2.leftMargin added, turning
        // its x into this chart's x.
        commonLineChartView.setOnCommonChartDataListener(new LineChartDataListener(this, layoutParams2));
        // The container starts fully transparent; the task posted below gets the same layout
        // params and runs 100 ms later.
        this.chartContainer.setAlpha(0.0f);
        setClipChildren(true);
        this.chartContainer.setClipChildren(true);
        // new Handler() binds to the calling thread's Looper, so buildChart has to be called on a
        // thread that has one.
        new Handler().postDelayed(new BindAndDispatchTask(8, this, layoutParams2), 100L);
    }

    public void setOnCommonLineChartListener(OnCommonLineChartListener onCommonLineChartListener) {
        this.listener = onCommonLineChartListener;
    }

    public interface OnCommonLineChartListener {
        void onPointSelected(int i, float f);
    }

    public CommonLineChart(Context context) {
        super(context);
        this.context = context;
    }
}
