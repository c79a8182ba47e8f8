/*
 * When the line chart reports a measurement, builds the chart configuration on the first call and
 * applies it. It sets the tip height from the measured value, 20 maximum points and 80 maximum
 * samples. Later measurements leave the existing configuration alone.
 */
package unnamed;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;

public final class LineChartConfigListener implements LineChart.MeasuredListener {
    public final WorkerDetailActivity activity;

    public LineChartConfigListener(WorkerDetailActivity workerDetailActivity) {
        this.activity = workerDetailActivity;
    }

    @Override
    public final void onMeasured(int i) {
        WorkerDetailActivity workerDetailActivity = this.activity;
        // The chart configuration is created only once, on the first measurement.
        if (workerDetailActivity.lineChartConfig == null) {
            ChartColors config = new ChartColors();
            workerDetailActivity.lineChartConfig = config;
            config.tipHeight = i;
            config.maxPoints = 20;
            config.maxSamples = 80;
            // The label typeface is set before the configuration is applied to the chart.
            workerDetailActivity.lineChart.setLabelsTypeFace(LocalApplication.labelTypeface);
            workerDetailActivity.lineChart.setLineChartConfigOnly(workerDetailActivity.lineChartConfig);
        }
    }
}
