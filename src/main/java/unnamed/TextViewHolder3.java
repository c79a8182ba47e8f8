/*
 * View holder with one TTFTextView field, left null here; the constructor only passes the view to
 * BaseViewHolder.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

public final class TextViewHolder3 extends BaseViewHolder {
    public TTFTextView textView;

    public TextViewHolder3(View view) {
        super(view);
    }

}
