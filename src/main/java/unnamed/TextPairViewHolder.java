/*
 * View holder for a row with two TTFTextView fields. The constructor does not assign them, so both
 * stay null until they are assigned.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

public final class TextPairViewHolder extends BaseViewHolder {

    public TTFTextView firstText;
    public TTFTextView secondText;

    public TextPairViewHolder(View itemView) {
        super(itemView);
    }
}
