/*
 * View holder for a coin row; its icon and label fields are set by callers, not by the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.customview.TTFTextView;

public final class CoinItemHolder extends BaseViewHolder {
    public ImageView icon;
    public TTFTextView label;

    public CoinItemHolder(View view) {
        super(view);
    }
}
