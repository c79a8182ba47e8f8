/*
 * A view holder for a sent revenue-distribution row that looks up its views by id once, at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class RevenueSentViewHolder extends BaseViewHolder {

    public final LinearLayout extraCoinPercentageLayout;

    public RevenueSentViewHolder(View view) {
        super(view);
        TTFTextView accountName = (TTFTextView)view.findViewById(R.id.itemRevenueDistributionSentAccountNameExtraCoin);
        TTFTextView description = (TTFTextView)view.findViewById(R.id.itemRevenueDistributionSentDescriptionExtraCoin);
        // findViewById returns null when the id is absent from the inflated layout, so this field
        // can be null.
        this.extraCoinPercentageLayout = (LinearLayout)view.findViewById(R.id.itemRevenueDistributionSentExtraCoinPercentageParentLayout);
    }

}
