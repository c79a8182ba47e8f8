/*
 * View holder with two text view fields, which the constructor leaves null until other code
 * assigns them.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

/**
 * 两个 textview
 */
public final class TwoTextViewHolder2 extends BaseViewHolder {

    public TTFTextView primaryText;
    public TTFTextView secondaryText;

    public TwoTextViewHolder2(View view) {
        super(view);
    }
}
