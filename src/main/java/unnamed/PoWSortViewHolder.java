package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

/**
 * Row of the PoW sort popup.
 */
public final class PoWSortViewHolder extends BaseViewHolder {
    public TTFTextView sortText;

    public PoWSortViewHolder(View itemView) {
        super(itemView);
    }
}
