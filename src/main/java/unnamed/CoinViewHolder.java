/*
 * Holds the views of one coin list row. Each view is looked up once by id when the holder is
 * created, so binding code can reuse them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

public final class CoinViewHolder extends BaseViewHolder {

    public final RelativeLayout couponsRoot;

    public final SkinLinearLayout itemLayout;

    public final ImageView coinImage;

    public final TTFTextView coinNameView;

    public CoinViewHolder(View view) {

        super(view);

        // The field named couponsRoot is bound to the view with id coinsRoot.
        couponsRoot = view.findViewById(R.id.coinsRoot);
        itemLayout = view.findViewById(R.id.coinsItemLayout);
        coinImage = view.findViewById(R.id.coinImage);
        coinNameView = view.findViewById(R.id.coinName);
    }
}
