package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;
import com.midalix.midalix.mine.MineFragment;

/**
 * The mine tab's earnings (profit ratio) chart, set by BindAndDispatchTask kind 20: the touched
 * day's date and ratio show in the chart's tooltip, centred on the touch and kept inside its
 * parent. Index -1 (touch released) hides it.
 */
public final class ChartDataListener implements CommonLineChart.OnCommonLineChartListener {
    public final MineFragment fragment;

    public ChartDataListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointSelected(int index, float x) {
        MineFragment fragment = this.fragment;
        View tips = fragment.chartToolTips;
        if (index < 0 || index >= fragment.earningsRawList.size() || index >= fragment.earningsLabelList.size()) {
            tips.setVisibility(View.INVISIBLE);
            return;
        }
        // earningsRawList holds the day's timestamp in seconds, earningsLabelList its ratio in percent.
        fragment.chartToolTipsDate.setText(DateFormatter.format(((Long) fragment.earningsRawList.get(index)) * 1000, "yyyy-MM-dd"));
        fragment.chartToolTipsValue.setText(HashrateFormatter.formatAmount((Double) fragment.earningsLabelList.get(index), 2) + "%");
        View parent = (View) tips.getParent();
        float left = x - tips.getWidth() / 2f;
        if (parent != null) {
            left = Math.max(0, Math.min(left, parent.getWidth() - tips.getWidth()));
        }
        tips.setX(left);
        tips.setVisibility(View.VISIBLE);
    }
}
