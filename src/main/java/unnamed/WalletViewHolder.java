package unnamed;

import android.view.View;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

/**
 * Row of the sync-address account list: account name, its sync status tip and the check box. The
 * adapter fills the fields after inflating.
 */
public final class WalletViewHolder extends BaseViewHolder {
    public View layoutRight;
    public SkinImageView checkboxIcon;
    public TTFTextView accountName;
    public TTFTextView statusText;

    public WalletViewHolder(View view) {
        super(view);
    }
}
