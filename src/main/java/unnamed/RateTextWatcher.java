/*
 * Watches a calculator input field. Mode 0 parses the typed text as the current coin's rate,
 * stores it and recalculates. Any other mode only recalculates. The before and during-change
 * callbacks take no action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.midalix.midalix.pool.calculator.CalculatorActivity;

public final class RateTextWatcher implements TextWatcher {
    public final int mode;
    public final CalculatorActivity activity;

    public RateTextWatcher(CalculatorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        CalculatorActivity activity = this.activity;
        switch (mode) {
            case 0:
                // With no coin selected, the edit is ignored and nothing is recalculated.
                if (activity.currentCoin == null) return;

                double rateValue;
                try {
                    // Any parse failure, such as an empty field or "1.2.", gives a rate of 0.0.
                    rateValue = Double.parseDouble(editable.toString().trim());
                } catch (Exception e) {
                    rateValue = 0.0;
                }

                // The rate is stored in Java's double form, so typing "5" saves "5.0" and invalid
                // text saves "0.0".
                String rateString = String.valueOf(rateValue);
                activity.currentCoin.setRate(rateString);
                activity.recalculate();
                return;

            default:
                // The value read here is not used further.
                int defaultValue = CalculatorActivity.DEFAULT_ZERO;
                activity.recalculate();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text changes are handled only after they happen, in afterTextChanged.
        int mode = this.mode;
    }

    private final void ignoreChangeOne(int start, int before, int count, CharSequence text) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
    }

    private final void ignoreChangeTwo(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeThree(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeFour(int start, int before, int count, CharSequence text) {}
}
