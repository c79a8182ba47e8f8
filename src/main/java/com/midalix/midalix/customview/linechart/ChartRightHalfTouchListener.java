/*
 * Hides the chart's marker and forwards the touch to the chart's event listener when the chart
 * container reports a touch on its right half; either step is skipped if its target is null.
 */
package com.midalix.midalix.customview.linechart;

import unnamed.LineChartContainer;

public final class ChartRightHalfTouchListener implements LineChartContainer.OnRightHalfTouchListener {
    public final LineChart chart;

    public ChartRightHalfTouchListener(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public final void onRightHalfTouch() {
        if (chart.markerView != null) {
            chart.markerView.setAlpha(0);
        }
        if (chart.eventListener != null) {
            chart.eventListener.onRightHalfTouched();
        }
    }
}
