/*
 * Swaps which chart group of the sent-hashrate fragment is visible when a side of the switch is
 * clicked, then asks the fragment to load data for the chart just shown. The listener keeps no
 * state of its own and works on the fragment's views directly, so those views must exist before
 * either side is clicked.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;

/**
 * The switch above the sent tab's charts: left shows the transferred-hashrate history with its
 * duration buttons, right the transferable-hashrate chart; the shown chart is loaded.
 */
public final class RentChartSwitchListener implements SwitchView.OnSwitchViewEventListener {
    public final HashrateSentListFragment fragment;

    public RentChartSwitchListener(HashrateSentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.mSentHistoryChart.setVisibility(View.VISIBLE);
        fragment.mChartDurationButtons.setVisibility(View.VISIBLE);
        fragment.mRentableHistoryChart.setVisibility(View.GONE);
        fragment.mRentableTips.setVisibility(View.GONE);
        fragment.mRentableChartDurationLabel.setVisibility(View.GONE);
        // The transfer chart reloads with whatever duration the buttons hold now, so switching
        // back keeps the range chosen before.
        fragment.loadTransferChart(fragment.mChartDurationButtons.getCurrentDurationType());
    }

    @Override
    public void onRightClick() {
        fragment.mSentHistoryChart.setVisibility(View.GONE);
        fragment.mChartDurationButtons.setVisibility(View.GONE);
        fragment.mRentableHistoryChart.setVisibility(View.VISIBLE);
        fragment.mRentableTips.setVisibility(View.VISIBLE);
        fragment.mRentableChartDurationLabel.setVisibility(View.VISIBLE);
        fragment.loadRemainedChart();
    }
}
