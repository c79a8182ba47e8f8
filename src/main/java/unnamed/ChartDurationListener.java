/*
 * Forwards clicks from the chart-duration buttons to the activity it holds. Each click asks the
 * activity to reload its received chart with a duration string: "30" for the month button and "1"
 * for the day button.
 */
package unnamed;

import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

public final class ChartDurationListener
        implements ChartDurationButtonsView.OnChartDurationButtonsClickedListener {
    /**
     * Held for the listener's whole lifetime, so the activity stays reachable while the buttons
     * keep this listener.
     */
    public final ReadonlyHashrateReceivedHistoryActivity activity;

    public ChartDurationListener(ReadonlyHashrateReceivedHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMonthSelected() {
        int index = ReadonlyHashrateReceivedHistoryActivity.DEFAULT_INDEX;
        this.activity.loadReceivedChart("30");
    }

    @Override
    public final void onDaySelected() {
        int index = ReadonlyHashrateReceivedHistoryActivity.DEFAULT_INDEX;
        this.activity.loadReceivedChart("1");
    }
}
