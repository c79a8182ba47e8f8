package unnamed;

import com.midalix.midalix.pool.calculator.CalculatorActivity;

/**
 * Posted by CalculatorActivity once its rows are rebuilt. Kind 0: a coin with several
 * sub-currencies can't stay in revenue mode, so the mode toggle is pressed back to hash-rate mode
 * (before showCoin marks it disabled). Kind 1: after switching to revenue mode the screen scrolls
 * back to the top.
 */
public final class CalculatorDelayedTask implements Runnable {
    public final CalculatorActivity activity;
    public final int kind;

    public CalculatorDelayedTask(CalculatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        CalculatorActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.changeButton.setAlpha(1F);
                activity.changeButton.performClick();
                activity.changeButton.setImageResource(com.midalix.midalix.R.drawable.calculator_equals_icon);
                activity.changeButton.setAlpha(0.99F);
                return;
            default:
                activity.scrollView.smoothScrollTo(0, 0);
                return;
        }
    }
}
