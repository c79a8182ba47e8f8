/*
 * Holds the views of one earnings row as public fields. The constructor only passes the item view
 * to BaseViewHolder and looks nothing up, so every field stays null until the adapter assigns it
 * after inflating the row.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

/**
 * Views of one item_earnings_io row, filled in by EarningsIoAdapter.onCreateViewHolder.
 */
public final class EarningsIoViewHolder extends BaseViewHolder {
    public TTFTextView dateView;
    public TTFTextView dailyHashRateView;
    public TTFTextView valueView;
    public TTFTextView unitView;
    public TTFTextView payoutStatusView;
    public TTFTextView increaseView;
    public SkinRelativeLayout boardLayout;
    public TTFTextView cancelWithdrawalsButton;
    public SkinImageView payoutStatusTipsIcon;
    public LinearLayout payoutStatusLayout;
    public View lastViewBottomMarginView;

    public EarningsIoViewHolder(View itemView) {
        super(itemView);
    }
}
