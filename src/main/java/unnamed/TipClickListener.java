package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;

/**
 * Shows a column title's tip (kind 0: date column, 1: amount column) through the fragment's toast.
 */
public final class TipClickListener implements View.OnClickListener {
    public final EarningsIOFragment fragment;
    public final String tip;
    public final int kind;

    public TipClickListener(EarningsIOFragment fragment, String tip, int kind) {
        this.fragment = fragment;
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showStatusTip(tip);
    }
}
