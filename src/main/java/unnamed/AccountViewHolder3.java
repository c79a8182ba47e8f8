/*
 * Looks up a list row's root layout, flag icon and account-name text view by id from the given
 * view and keeps them in final fields for binding. The constructor also fixes the name's text
 * color and hides the delete icon, so every row it builds starts out that way.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class AccountViewHolder3 extends BaseViewHolder {
    public final RelativeLayout rootView;
    public final ImageView iconFlag;
    public final TTFTextView accountName;

    public AccountViewHolder3(View view) {
        super(view);
        this.rootView = (RelativeLayout) view.findViewById(R.id.rootView);
        this.iconFlag = (ImageView) view.findViewById(R.id.iconFlag);
        TTFTextView findViewById = (TTFTextView) view.findViewById(R.id.accountName);
        this.accountName = findViewById;
        findViewById.setTextColorById(R.color.pool_text_color_select);
        // the delete icon is not used in this list
        ((SkinImageView) view.findViewById(R.id.iconDelete)).setVisibility(View.GONE);
    }
}
