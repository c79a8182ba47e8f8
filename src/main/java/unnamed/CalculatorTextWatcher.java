/*
 * Watches one calculator input field and, after each change, parses the text, stores it in the
 * shared MiningCoinInfo model and asks the activity to recalculate. The mode given at construction
 * picks how the number is stored. Modes 0 and 2 treat the text as a price in the display currency
 * and divide it by the activity's exchangeRate before setPrice. Mode 1 and every other value store
 * the parsed number directly through setUIEarnings. Only afterTextChanged does any work; the other
 * callbacks and the private helpers have empty bodies.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.midalix.midalix.pool.calculator.CalculatorActivity;

public final class CalculatorTextWatcher implements TextWatcher {
    public final CalculatorActivity activity;
    public final MiningCoinInfo model;
    public final int mode;

    public CalculatorTextWatcher(CalculatorActivity activity, MiningCoinInfo model, int mode) {
        this.mode = mode;
        this.model = model;
        this.activity = activity;
    }

    private final void beforePriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeEarningsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEarningsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeSecondPriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSecondPriceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeSecondEarningsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSecondEarningsChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        double earnings;
        // Any parse failure, such as empty text, a lone minus sign or letters, falls back to 0.0,
        // so clearing a field zeroes the model value instead of keeping the old one.
        switch (this.mode) {
            case 0:
                try {
                    // Example: text " 25 " with exchangeRate 5 is trimmed, parsed to 25.0 and
                    // stored as price 5.0. Division by a zero rate gives Infinity, or NaN for 0/0,
                    // and does not throw, so the catch does not see it.
                    earnings = Double.parseDouble(s.toString().trim()) / this.activity.exchangeRate;
                } catch (Exception e) {
                    earnings = 0.0;
                }
                this.model.setPrice(earnings);
                // Recalculation runs after the model update so that it reads the new value.
                this.activity.recalculate();
                return;
            case 1:
                try {
                    earnings = Double.parseDouble(s.toString().trim());
                } catch (Exception e2) {
                    earnings = 0.0;
                }
                this.model.setUIEarnings(earnings);
                this.activity.recalculate();
                return;
            case 2:
                try {
                    earnings = Double.parseDouble(s.toString().trim()) / this.activity.exchangeRate;
                } catch (Exception e3) {
                    earnings = 0.0;
                }
                this.model.setPrice(earnings);
                this.activity.recalculate();
                return;
            default:
                try {
                    earnings = Double.parseDouble(s.toString().trim());
                } catch (Exception e4) {
                    earnings = 0.0;
                }
                this.model.setUIEarnings(earnings);
                this.activity.recalculate();
                return;
        }
    }
}
