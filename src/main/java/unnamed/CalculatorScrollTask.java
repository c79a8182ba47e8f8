package unnamed;

import com.midalix.midalix.pool.calculator.CalculatorActivity;

/**
 * Posted by CalculatorActivity after the rows of every coin come back in hash-rate mode: the
 * screen scrolls down by the height of the added rows so the row in view stays in place.
 */
public final class CalculatorScrollTask implements Runnable {
    public final CalculatorActivity activity;
    public final float scrollHeight;

    public CalculatorScrollTask(CalculatorActivity activity, float scrollHeight) {
        this.activity = activity;
        this.scrollHeight = scrollHeight;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollBy(0, (int) scrollHeight);
    }
}
