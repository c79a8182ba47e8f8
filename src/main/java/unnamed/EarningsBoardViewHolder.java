/*
 * Row holder for an earnings list item: it looks up a container layout and four text views in the
 * inflated row once, so binding code can set their contents without repeating the lookups.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

public final class EarningsBoardViewHolder extends BaseViewHolder {
    public final TTFTextView blockHeightView;
    public final TTFTextView blockTimeView;
    public final SkinRelativeLayout boardLayout;
    public final TTFTextView settlementTimeView;
    public final TTFTextView yourEarningsView;

    public EarningsBoardViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the id is not in itemView's hierarchy.
        boardLayout = itemView.findViewById(R.id.itemPPLNSEarningsBoardLayout);
        blockHeightView = itemView.findViewById(R.id.itemPPLNSEarningsBlockHeight);
        yourEarningsView = itemView.findViewById(R.id.itemPPLNSEarningsYourEarnings);
        blockTimeView = itemView.findViewById(R.id.itemPPLNSEarningsBlockTime);
        settlementTimeView = itemView.findViewById(R.id.itemPPLNSEarningsSettlementTime);
    }
}
