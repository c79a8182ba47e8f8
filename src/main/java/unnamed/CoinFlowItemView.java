/*
 * A list row that shows a mining coin's icon and display code, inflated from a layout into this
 * LinearLayout. setData chooses the icon source from the coin's resource id, and setDataText hides
 * the icon and shows plain text instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class CoinFlowItemView extends LinearLayout {

    public final ImageView currencyIcon;

    public final TTFTextView currencyName;

    public final View separateLine;

    public final Context context;

    public CoinFlowItemView(Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.item_miner_detail_flow_coin, this);
        this.separateLine = findViewById(R.id.separateLineView);
        this.currencyIcon = (ImageView) findViewById(R.id.currencyIcon);
        this.currencyName = (TTFTextView) findViewById(R.id.currencyName);
    }

    public void setData(MiningCoin miningCoin) {
        int rsId = miningCoin.getResourceID();

        // A resource id of -1 means there is no bundled drawable, so the icon is loaded from the
        // coin's image URL; any other value is used as a drawable resource.
        if (rsId == -1) {
            ImageLoader.loadImage(this.context, miningCoin.getImageUrl(), this.currencyIcon);
        } else {
            this.currencyIcon.setImageResource(miningCoin.getResourceID());
        }
        this.currencyName.setText(miningCoin.getDisplay_code());
    }

    public void setDataText(String text) {
        // The icon is hidden rather than cleared, and setData never restores visibility, so after
        // this call the icon stays GONE.
        this.currencyIcon.setVisibility(GONE);
        this.currencyName.setText(text);
    }
}
