/*
 * Adapter click listener that passes a tapped currency to CurrenciesActivity for selection; the
 * type code is stored per instance, but every branch makes the same call.
 */
package unnamed;

import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;

public final class CurrencyClickListener implements OnCurrencyItemClickedListener {
    /**
     * This selector is fixed at construction, and no value changes the outcome.
     */
    public final int type;
    public final CurrenciesActivity activity;

    public CurrencyClickListener(CurrenciesActivity currenciesActivity, int i) {
        this.type = i;
        this.activity = currenciesActivity;
    }

    /**
     * The adapter position argument is ignored; only the item reaches the activity.
     */
    @Override // com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener
    public final void onCurrencyClicked(CurrencyItem currencyItem, int i) {
        switch (this.type) {
            case 0:
                this.activity.selectCurrency(currencyItem);
                return;
            case 1:
                this.activity.selectCurrency(currencyItem);
                return;
            default:
                this.activity.selectCurrency(currencyItem);
                return;
        }
    }
}
