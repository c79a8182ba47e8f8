package unnamed;

import com.midalix.midalix.customview.lineschart.LinesChart;
import com.midalix.midalix.customview.lineschart.LinesChartData;

import java.util.List;

/**
 * Shows LinesChart's tooltip for the point under the finger: the time label, the hashrate with
 * the left axis scale and the price, next to the touch (flipped to its left near the right
 * edge). Position -1 (the touch ended) hides it.
 */
public final class HighlightListener implements LinesChartData.HighlightPosition {
    public final LinesChart chart;
    public final List xValues;
    public final List hashRateValues;
    public final List priceValues;
    public final int leftAxisWidth;

    public HighlightListener(LinesChart chart, List xValues, List hashRateValues, List priceValues, int leftAxisWidth) {
        this.chart = chart;
        this.xValues = xValues;
        this.hashRateValues = hashRateValues;
        this.priceValues = priceValues;
        this.leftAxisWidth = leftAxisWidth;
    }

    @Override
    public void onPositionChanged(int position, float x) {
        if (chart.tooltipLayout == null) {
            return;
        }
        if (position < 0 || position >= xValues.size()) {
            chart.tooltipLayout.setAlpha(0f);
            return;
        }
        Object time = xValues.get(position);
        chart.timeTextView.setText(time instanceof Long ? DateFormatter.format((Long) time * 1000L, "MM/dd HH:mm") : String.valueOf(time));
        String hashRateTitle = chart.chartHashRateText == null ? "" : chart.chartHashRateText + ": ";
        chart.hashRateTextView.setText(hashRateTitle + HashrateFormatter.format(hashRateValues.get(position), 2) + " " + chart.leftYScale);
        if (position < priceValues.size()) {
            String priceTitle = chart.chartPriceTrendText == null ? "" : chart.chartPriceTrendText + ": ";
            chart.priceTextView.setText(priceTitle + HashrateFormatter.format(priceValues.get(position), 2));
        }
        // x is inside the plot, which starts after the left axis.
        float tooltipX = leftAxisWidth + x + 30;
        if (tooltipX + chart.tooltipLayout.getWidth() > chart.chartWidth) {
            tooltipX = leftAxisWidth + x - chart.tooltipLayout.getWidth() - 30;
        }
        chart.tooltipLayout.setX(tooltipX);
        chart.tooltipLayout.setY(0);
        chart.tooltipLayout.setAlpha(1f);
    }
}
