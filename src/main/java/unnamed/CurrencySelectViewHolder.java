/*
 * Holds the icon, check mark and name views of one currency-selection list row, looked up once
 * when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class CurrencySelectViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final SkinImageView checkIcon;
    public final TTFTextView nameView;

    public CurrencySelectViewHolder(final View itemView) {
        super(itemView);
        // Each cast assumes the layout uses these view types; a missing id leaves the field null.
        this.icon = (ImageView)itemView.findViewById(R.id.itemDefaultCurrencySelectIcon);
        this.checkIcon = (SkinImageView)itemView.findViewById(R.id.itemDefaultCurrencySelectCheckIcon);
        this.nameView = (TTFTextView)itemView.findViewById(R.id.itemDefaultCurrencySelectName);

    }
}
