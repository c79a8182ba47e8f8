/*
 * Caches the block board layout and the height and time texts of a block row, looked up once by id
 * so binding code reads fields instead of calling findViewById; a view of another type throws
 * ClassCastException here.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

public final class BlockViewHolder extends BaseViewHolder {
    public final SkinRelativeLayout blockBoardLayout;
    public final TTFTextView heightText;
    public final TTFTextView timeText;

    public BlockViewHolder(View itemView) {
        super(itemView);
        blockBoardLayout = (SkinRelativeLayout) itemView.findViewById(R.id.itemPoolBlockBoardLayout);
        heightText = (TTFTextView) itemView.findViewById(R.id.itemPoolBlockHeight);
        timeText = (TTFTextView) itemView.findViewById(R.id.itemPoolBlockTime);
    }
}
