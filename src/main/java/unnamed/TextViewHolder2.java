/*
 * View holder whose item view is itself a single TextView, kept typed for binding.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder2 extends BaseViewHolder {
    public final TextView textView;

    public TextViewHolder2(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
