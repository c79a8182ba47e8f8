package unnamed;

import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

/**
 * Maps the duration buttons of the sent-hashrate chart to chart requests: month asks for "30" and
 * day for "1", as loadSentChart takes them.
 */
public final class SentChartDurationListener
        implements ChartDurationButtonsView.OnChartDurationButtonsClickedListener {
    public final ReadonlyHashrateSentHistoryActivity activity;

    public SentChartDurationListener(ReadonlyHashrateSentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMonthSelected() {
        this.activity.loadSentChart("30");
    }

    @Override
    public final void onDaySelected() {
        this.activity.loadSentChart("1");
    }
}
