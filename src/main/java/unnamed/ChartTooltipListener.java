package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;

/**
 * Shows the tooltip of the earnings chart for the touched day: date, amount with unit and, when
 * the day has a transaction fee, the fee line. Index -1 (touch released) hides it.
 */
public final class ChartTooltipListener implements CommonLineChart.OnCommonLineChartListener {
    public final EarningsChartActivity activity;
    public final View tooltipLayout;
    public final TTFTextView timeText;
    public final TTFTextView valueText;
    public final String unit;
    public final String rateType;
    public final TTFTextView feeText;
    public final String feeDesc;

    public ChartTooltipListener(EarningsChartActivity activity, View tooltipLayout, TTFTextView timeText,
                                TTFTextView valueText, String unit, String rateType, TTFTextView feeText,
                                String feeDesc) {
        this.activity = activity;
        this.tooltipLayout = tooltipLayout;
        this.timeText = timeText;
        this.valueText = valueText;
        this.unit = unit;
        this.rateType = rateType;
        this.feeText = feeText;
        this.feeDesc = feeDesc;
    }

    @Override
    public void onPointSelected(int index, float x) {
        if (index < 0 || index >= activity.chartDataList.size()) {
            tooltipLayout.setVisibility(View.INVISIBLE);
            return;
        }
        RunningStats day = (RunningStats) activity.chartDataList.get(index);
        timeText.setText(DateFormatter.format(day.timeMillis * 1000, "yyyy-MM-dd"));
        valueText.setText(HashrateFormatter.formatAmount(day.sum, day.precision) + " " + unit);
        // Only days that carry a transaction fee (PPS+ / FPPS payouts) show the fee line.
        if (day.txFee > 0 && !TextUtils.isEmpty(feeDesc)) {
            feeText.setText(feeDesc + " " + HashrateFormatter.formatAmount(day.txFee, day.precision) + " " + unit);
            feeText.setVisibility(View.VISIBLE);
        } else {
            feeText.setVisibility(View.GONE);
        }
        // The tooltip is centred on the touched x and kept inside its parent.
        View parent = (View) tooltipLayout.getParent();
        float left = x - tooltipLayout.getWidth() / 2f;
        if (parent != null) {
            left = Math.max(0, Math.min(left, parent.getWidth() - tooltipLayout.getWidth()));
        }
        tooltipLayout.setX(left);
        tooltipLayout.setVisibility(View.VISIBLE);
    }
}
