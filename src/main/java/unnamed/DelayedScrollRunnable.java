package unnamed;

import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;

/**
 * Posted after the free-login tab is shown: kind 0 scrolls the grid to its end, kind 1 back to
 * its start.
 */
public final class DelayedScrollRunnable implements Runnable {
    public final CurrenciesActivity activity;
    public final int kind;

    public DelayedScrollRunnable(CurrenciesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            int count = activity.mainCurrencyAdapter.getItemCount();
            if (count > 0) {
                activity.switchRecyclerView.smoothScrollToPosition(count - 1);
            }
        } else {
            activity.switchRecyclerView.smoothScrollToPosition(0);
        }
    }
}
