/*
 * Row holder with an icon and a name label; the constructor does not look them up, so the code
 * that creates it must assign both fields before binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.customview.TTFTextView;

public final class IconTextViewHolder extends BaseViewHolder {

    public IconTextViewHolder(View view) {
        super(view);
    }

    public ImageView icon;
    public TTFTextView nameText;
}
