/*
 * View holder for a form row with seven text views, one edit field and a divider view. The
 * constructor only hands the row view to BaseViewHolder, so every field stays null until something
 * assigns it.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

public final class FormViewHolder extends BaseViewHolder {
    public TTFTextView primaryText;
    public TTFTextView secondaryText;
    public TTFTextView tertiaryText;
    public TTFTextView quaternaryText;
    public TTFTextView hintText;
    public TTFTextView trailingText;
    public TTFTextView footerText;
    public TTFEditText editInput;
    public View rootDivider;

    public FormViewHolder(View parent) {
        super(parent);
    }
}
