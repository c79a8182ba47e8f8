/*
 * Caches the five text views of an earnings summary list item, so that binding code can set
 * account name, time, currency amount, unit and daily hash without repeated view lookups.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class EarningsSummaryViewHolder extends BaseViewHolder {
    public final TTFTextView accountNameView;
    public final TTFTextView timeView;
    public final TTFTextView currencyAmountView;
    public final TTFTextView currencyUnitView;
    public final TTFTextView dailyHashView;

    /**
     * The item layout must contain all five ids. For any missing id, findViewById returns null and
     * that field stays null.
     */
    public EarningsSummaryViewHolder(View view) {
        super(view);
        this.accountNameView = (TTFTextView) view.findViewById(R.id.itemEarningsSummaryAccountName);
        this.timeView = (TTFTextView) view.findViewById(R.id.itemEarningsSummaryTime);
        this.currencyAmountView = (TTFTextView) view.findViewById(R.id.itemEarningsSummaryCurrencyAmount);
        this.currencyUnitView = (TTFTextView) view.findViewById(R.id.itemEarningsSummaryCurrencyUnit);
        this.dailyHashView = (TTFTextView) view.findViewById(R.id.itemEarningsSummaryDailyHash);
    }
}
