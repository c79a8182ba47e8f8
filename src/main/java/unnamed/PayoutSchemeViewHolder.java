package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Row of the payout scheme dialog: the scheme name and the check mark of the picked one.
 */
public final class PayoutSchemeViewHolder extends BaseViewHolder {
    public final TTFTextView titleText;
    public final ImageView iconView;

    public PayoutSchemeViewHolder(View view) {
        super(view);
        titleText = (TTFTextView) view.findViewById(R.id.payoutSchemeText);
        iconView = (ImageView) view.findViewById(R.id.iconChecked);
    }
}
