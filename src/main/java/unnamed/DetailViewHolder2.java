/*
 * Holds an icon view and a title text view for one item view; the constructor only hands the view
 * to the base holder and leaves both fields null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.customview.TTFTextView;

public final class DetailViewHolder2 extends BaseViewHolder {

    public ImageView iconView;

    public TTFTextView titleText;

    public DetailViewHolder2(View view)
    {
        super(view);
    }
}
