package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.customview.TTFTextView;

/**
 * Row of the PoW list; PowListAdapter looks its views up once when it creates the holder.
 */
public final class PowViewHolder extends BaseViewHolder {
    public TTFTextView numberView;
    public ImageView coinImageView;
    public TTFTextView coinNameView;
    public TTFTextView algorithmTextView;
    public TTFTextView coinPriceView;
    public TTFTextView priceGainView;
    public ImageView priceGainImage;
    public TTFTextView marketCapView;
    public TTFTextView produced24View;

    public PowViewHolder(View itemView) {
        super(itemView);
    }
}
