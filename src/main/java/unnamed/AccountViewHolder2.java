/*
 * View holder for one account row: the constructor finds the row root, a flag icon, the account
 * name text and a delete icon once, so binding code reuses these fields instead of searching the
 * view each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class AccountViewHolder2 extends BaseViewHolder {
    public final RelativeLayout rootView;
    public final ImageView iconFlag;
    public final TTFTextView accountName;
    public final SkinImageView iconDelete;

    public AccountViewHolder2(View view) {
        super(view);
        this.rootView = (RelativeLayout) view.findViewById(R.id.rootView);
        this.iconFlag = (ImageView) view.findViewById(R.id.iconFlag);
        this.accountName = (TTFTextView) view.findViewById(R.id.accountName);
        this.iconDelete = (SkinImageView) view.findViewById(R.id.iconDelete);
    }
}
