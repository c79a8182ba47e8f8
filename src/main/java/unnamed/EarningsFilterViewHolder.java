package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

/**
 * Views of one item_earnings_filter_layout row, used by EarningsFilterAdapter.
 * Note: that layout is still an empty LinearLayout, so the views are not looked up yet.
 */
public final class EarningsFilterViewHolder extends BaseViewHolder {
    public TTFTextView titleView;
    public SkinLinearLayout buttonLayout;
    public SkinImageView tipIcon;

    public EarningsFilterViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.itemEarningsFilterButton);
        buttonLayout = itemView.findViewById(R.id.itemEarningsFilterButtonLayout);
        tipIcon = itemView.findViewById(R.id.itemEarningsFilterButtonTipsIcon);
    }
}
