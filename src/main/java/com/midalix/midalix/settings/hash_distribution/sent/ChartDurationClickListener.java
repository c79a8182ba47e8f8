/*
 * Passes the duration buttons' choices to the fragment, which reloads the sent-hashrate chart with
 * duration "30" for the month button or "1" for the day button.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

// 图表按钮点击监听
public final class ChartDurationClickListener implements ChartDurationButtonsView.OnChartDurationButtonsClickedListener {

    public final HashrateSentListFragment fragment;

    public ChartDurationClickListener(final HashrateSentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMonthSelected() {
        fragment.loadTransferChart("30");
    }

    @Override
    public final void onDaySelected() {
        fragment.loadTransferChart("1");
    }
}
