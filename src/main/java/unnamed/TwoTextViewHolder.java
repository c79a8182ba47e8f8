/*
 * Holder for two text views, both null until assigned; the constructor only passes the row view up
 * to BaseViewHolder.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

public final class TwoTextViewHolder extends BaseViewHolder {
    public TTFTextView primaryText;
    public TTFTextView secondaryText;

    public TwoTextViewHolder(View parent) {
        super(parent);
    }
}
