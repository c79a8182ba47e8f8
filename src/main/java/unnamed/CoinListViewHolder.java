/*
 * Holds the views of one coin list row. The constructor only passes the row to BaseViewHolder, so
 * the four view fields stay null until they are assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

public final class CoinListViewHolder extends BaseViewHolder {

    public RelativeLayout rootLayout;
    public SkinCommonView skinView;
    public ImageView logoImage;
    public TTFTextView titleText;

    public CoinListViewHolder(View itemView) {
        super(itemView);
    }
}
