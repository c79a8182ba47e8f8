/*
 * Turns the chart's two duration buttons into loadChart calls on the received-hashrate list
 * fragment, passing the period as a day count in text.
 */
package unnamed;

import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

/**
 * Duration buttons of the received tab's chart: month loads duration "30", day loads "1".
 */
public final class ReceivedChartDurationListener implements ChartDurationButtonsView.OnChartDurationButtonsClickedListener {
    /**
     * Each button press goes straight to this fragment; this listener keeps no state of its own.
     */
    public final HashrateReceivedListFragment fragment;

    public ReceivedChartDurationListener(HashrateReceivedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthSelected() {
        fragment.loadChart("30");
    }

    @Override
    public void onDaySelected() {
        fragment.loadChart("1");
    }
}
