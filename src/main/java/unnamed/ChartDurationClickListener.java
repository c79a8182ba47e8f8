package unnamed;

import android.view.View;

/**
 * All-accounts board: the chart's duration buttons. Kind 0 shows the 24-hour (minute) history,
 * kind 1 the month (day) history.
 */
public final class ChartDurationClickListener implements View.OnClickListener {
    public final AccountBoardAdapter adapter;
    public final AccountItem item;
    public final AccountViewHolder4 holder;
    public final int kind;

    public ChartDurationClickListener(AccountBoardAdapter adapter, AccountItem item, AccountViewHolder4 holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (item.chartMode != kind) {
            item.chartMode = kind;
            adapter.bindChartPanel(item, holder);
        }
    }
}
