/*
 * View holder for a list row that also carries a TTFTextView reference.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;

public final class TextViewHolder extends BaseViewHolder {

    public TTFTextView textView;

    /**
     * Only passes the row view up; callers must assign textView themselves.
     */
    public TextViewHolder(View view) {
        super(view);
    }
}
