/*
 * Forwards point selections from the line view to the chart's listener. It adds the plot
 * container's left margin to x so the listener gets a position in the chart's own coordinates, and
 * drops y.
 */
package com.midalix.midalix.earnings.chart.linechart;

import android.widget.FrameLayout;

public final class LineChartDataListener implements CommonChartData.OnCommonChartDataListener {
    public final FrameLayout.LayoutParams layoutParams;
    public final CommonLineChart chart;

    public LineChartDataListener(CommonLineChart commonLineChart, FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.chart = commonLineChart;
    }

    @Override
    public final void onValueSelected(int xIndex, float x, float y) {
        CommonLineChart.OnCommonLineChartListener onCommonLineChartListener = this.chart.listener;
        if (onCommonLineChartListener != null) {
            // Example: x 40 with a leftMargin of 90 arrives as 130.
            onCommonLineChartListener.onPointSelected(xIndex, x + ((float) this.layoutParams.leftMargin));
        }
    }
}
