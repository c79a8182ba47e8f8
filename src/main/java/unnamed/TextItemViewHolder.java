/*
 * Row holder with one text view, which stays null until its creator assigns it.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

public final class TextItemViewHolder extends BaseViewHolder {
    public TTFTextView textView;
    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
